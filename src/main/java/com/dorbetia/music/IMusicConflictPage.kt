/*
 * Marker interface with no members, used only as a type.
 */
package com.dorbetia.music

interface IMusicConflictPage
