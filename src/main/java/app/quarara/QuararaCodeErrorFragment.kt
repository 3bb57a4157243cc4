/*
 * Inflates the quarara code error layout and has no other logic. attachToRoot is false, so the
 * fragment machinery adds the view to the container.
 */
package app.quarara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bridabex.goops.R

class QuararaCodeErrorFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quarara_code_error, container, false)
    }
}
