package app.portal.events

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.bridabex.goops.database.kiosk.dao.EPCDao
import com.bridabex.goops.entity.EPCDataDisplay

/**
 * Pages EPC data rows and groups each loaded page by report ID.
 */
class EpcPagingSource(
    private val epcDao: EPCDao,
    private val startDate: Long,
    private val endDate: Long,
    private val searchQuery: String,
    private val filter: Int
) : PagingSource<Int, EpcPagingSource.EpcGroupResult.GroupedEpcData>() {

    sealed class EpcGroupResult {
        data class GroupedEpcData(
            val reportId: String,
            val items: List<EPCDataDisplay>
        ) : EpcGroupResult()
    }

    override fun getRefreshKey(state: PagingState<Int, EpcGroupResult.GroupedEpcData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Keys are row offsets. A page's prevKey is its own start offset; the first page has
            // none and starts at 0.
            anchorPage?.let { it.prevKey ?: 0 }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EpcGroupResult.GroupedEpcData> {
        val page = params.key ?: 0
        val pageSize = params.loadSize
        return try {
            // The key is a row offset. A prepend key marks the end of the rows to read.
            val offset: Int = if (params is LoadParams.Prepend) maxOf(0, page - pageSize) else page
            val limit: Int = if (params is LoadParams.Prepend) page - offset else pageSize
            // An empty query gives "%", which matches every row. Otherwise it matches rows
            // containing the query.
            val searchPattern = if (searchQuery.isEmpty()) "%" else "%$searchQuery%"

            val data = epcDao.getEpcDataWithPaginationAndFilter(
                startDate, endDate, limit, offset, searchPattern, filter
            ) ?: arrayListOf()

            // Group the data by reportId
            val groupedData = data.groupBy { it.reportId }
                .map { (reportId, items) -> EpcGroupResult.GroupedEpcData(reportId, items) }

            LoadResult.Page(
                data = groupedData,
                prevKey = if (offset == 0) null else offset,
                nextKey = if (groupedData.isEmpty()) null else offset + data.size
            )
        } catch (e: Exception) {
            // Failures become an error result that Paging can retry, instead of crashing the
            // collector.
            LoadResult.Error(e)
        }
    }
}
