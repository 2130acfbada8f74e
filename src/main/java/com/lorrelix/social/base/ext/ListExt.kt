/*
 * Declares an empty class with no members or behavior.
 */
package com.lorrelix.social.base.ext

class ListExt
