/*
 * Inflates the session-management layout and, once the view exists, wires its end-session control.
 * The listener is set in onViewCreated because it needs the created view to find the control. A
 * tap is passed upward to the parent fragment as a closeSession call.
 */
package app.quarara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bridabex.goops.R

class QuararaManageSessionFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quarara_code_manage_session, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain this id; if it does not, findViewById gives null and setting the
        // listener throws.
        view.findViewById<View>(R.id.quarara_end_session).apply {
            setOnClickListener {
                // Only a parent that implements QuararaSessionHost is asked to close. Otherwise
                // the tap does nothing.
                val parent = getParentFragment()
                if (parent is QuararaSessionHost) {
                    parent.closeSession()
                }
            }

        }
    }
}
