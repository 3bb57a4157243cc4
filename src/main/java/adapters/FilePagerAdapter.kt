/*
 * Gives a pager one ImagePreviewFragment per attachment, passing that attachment's URL (an empty
 * string when null), the whole list and the size factor.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.evidence.ImagePreviewFragment
import com.bridabex.checklist.businesslogic.model.FileAttachment

class FilePagerAdapter(
    private val fragmentManager: FragmentManager,
    private val imageList: List<FileAttachment>,
    private val sizeFactor: Float
) :
    FragmentStatePagerAdapter(fragmentManager, 1) {

    override fun getCount(): Int {
        return imageList.size
    }


    override fun getItem(position: Int): Fragment {
        return ImagePreviewFragment.newInstance(imageList[position].url ?: "", imageList, sizeFactor)
    }
}
