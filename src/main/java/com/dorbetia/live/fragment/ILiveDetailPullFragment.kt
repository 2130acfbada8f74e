/*
 * Adds nothing to ILiveDetailFragment; implementers must still supply all its members.
 */
package com.dorbetia.live.fragment

interface ILiveDetailPullFragment : ILiveDetailFragment {

}
