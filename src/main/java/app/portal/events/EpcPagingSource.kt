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
            // Recovers the anchor page's own key from a neighbour: prevKey 2 or nextKey 4 both
            // give page 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EpcGroupResult.GroupedEpcData> {
        val page = params.key ?: 0
        val pageSize = params.loadSize
        return try {
            // Page 3 with loadSize 20 reads rows from offset 60.
            val offset: Int = page * pageSize
            // An empty query gives "%", which matches every row. Otherwise it matches rows
            // containing the query.
            val searchPattern = if (searchQuery.isEmpty()) "%" else "%$searchQuery%"

            val data = epcDao.getEpcDataWithPaginationAndFilter(
                startDate, endDate, pageSize, offset, searchPattern, filter
            ) ?: arrayListOf()

            // Group the data by reportId
            val groupedData = data.groupBy { it.reportId }
                .map { (reportId, items) -> EpcGroupResult.GroupedEpcData(reportId, items) }

            LoadResult.Page(
                data = groupedData,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (groupedData.isEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            // Failures become an error result that Paging can retry, instead of crashing the
            // collector.
            LoadResult.Error(e)
        }
    }
}
