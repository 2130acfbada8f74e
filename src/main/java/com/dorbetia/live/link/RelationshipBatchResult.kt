/*
 * Runs a batch account-relationship lookup for the given ids through the view model's account API
 * and returns the response as a ZpResult.
 */
package com.dorbetia.live.link

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AccountRelationshipBatchRspMsg

internal class RelationshipBatchResult(
    private val viewModel: LiveLinkViewModel,
    private val ids: List<String>
) {
    suspend operator fun invoke(): ZpResult<AccountRelationshipBatchRspMsg> = viewModel.accountApi.accountRelationshipBatch(ids).toZpResult()
}
