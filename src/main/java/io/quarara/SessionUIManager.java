/*
 * Drives the on-screen side of a QuararaSession: on each session update or activity change it
 * shows or dismisses the consent and approval prompts, moves a Requested session forward, and
 * marks the screen while the session is active. Handlers registered in ServiceLocator take
 * precedence, and the built-in fragments and red bar are used only when no handler is found. The
 * fragment fields, blockerView and notified form shared state between the update paths. A
 * window-focus listener follows the current activity so focus changes re-run updateBlocker, and
 * dispose must be called to unregister everything the constructor registered.
 */
package io.quarara;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import xr.ApprovalFragment;
import xr.ConsentFragment;

final class SessionUIManager extends UiManagerBase implements QuararaSession.SessionListener, ActivityTracker.ActivityListener, androidx.lifecycle.w_2 {
    private ApprovalFragment approvalFragment;
    private ConsentFragment consentFragment;
    /**
     * Kept as one instance so the exact listener added to a ViewTreeObserver can later be removed;
     * a fresh lambda would not match.
     */
    private final ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = (hasFocus) -> onWindowFocusChanged(hasFocus);
    private View blockerView;
    /**
     * True once the approval handler has been asked to show its prompt, so repeated updates while
     * awaiting approval do not prompt again; cleared by dismissApprovalFragment.
     */
    private boolean notified;

    SessionUIManager(Application app, QuararaSession session) {
        super(app, session);
        session.addListener(this);
        ActivityTracker.addListener(this);
    }

    /**
     * Returns null when no activity is tracked, so callers must check before adding views.
     */
    private ViewGroup getDecorGroup() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return null;
        }
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    // Red bar as tall as the area above the visible window frame (the status bar).
    private View createBlockerView(Activity activity) {
        // The bar height is rect.top, e.g. a visible frame starting at y=63 gives a 63px bar; a
        // frame starting at 0 gives a zero-height bar.
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        TextView view = new TextView(activity);
        view.setBackgroundColor(0xFFFF0000);
        view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rect.top);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Runs on every update while the session is inactive, so each step tolerates repeats:
     * removeBlockerView does nothing when the bar is not attached.
     */
    private void stopQuarara(Activity activity, QuararaSession session) {
        QuararaService.setActive(getContext(), false);
        ServiceLocator.SessionHandler sessionHandler = (ServiceLocator.SessionHandler) ServiceLocator.getInstance().getHandler(ServiceLocator.SessionHandler.class);
        if (sessionHandler != null) {
            sessionHandler.hideSessionIndicator(activity, session);
        }
        removeBlockerView();
    }

    private void removeBlockerView() {
        if (blockerView != null) {
            // The field is only detached, not cleared; showBlockerView replaces it with a new
            // view.
            ViewGroup parent = (ViewGroup)blockerView.getParent();
            if (parent != null) {
                parent.removeView(blockerView);
            }
        }
    }

    private void dismissConsentFragment() {
        if (consentFragment != null) {
            if (consentFragment.isAdded()) {
                consentFragment.dismiss();
            }
            // Cleared so the next consent request builds a new fragment instead of reusing a
            // dismissed one.
            consentFragment = null;
        }
    }

    private void dismissApprovalFragment() {
        // Reset even with no fragment, because the handler path tracks its prompt through this
        // flag rather than a fragment.
        notified = false;
        if (approvalFragment != null) {
            if (approvalFragment.isAdded()) {
                approvalFragment.dismiss();
            }
            approvalFragment = null;
        }
    }

    private void onWindowFocusChanged(boolean hasFocus) {
        updateBlocker(getCurrentActivity(), session);
    }

    /**
     * Called on every update and focus change while active; without a handler the bar is rebuilt
     * each time.
     */
    private void startQuarara(Activity activity, QuararaSession session) {
        QuararaService.setActive(getContext(), true);
        ServiceLocator.SessionHandler sessionHandler = (ServiceLocator.SessionHandler) ServiceLocator.getInstance().getHandler(ServiceLocator.SessionHandler.class);
        if (sessionHandler != null) {
            sessionHandler.showSessionIndicator(activity, session);
        } else {
           if (activity != null) {
               showBlockerView(activity);
           }
        }
    }

    private void showBlockerView(Activity activity) {
        // Detaches the previous bar first so repeated calls never leave two bars in the decor
        // view.
        if (blockerView != null) {
            ViewGroup parent = (ViewGroup) blockerView.getParent();
            if (parent != null) {
                parent.removeView(blockerView);
            }
        }
        blockerView = createBlockerView(activity);
        ViewGroup group = getDecorGroup();
        // With no decor group the new bar is kept in the field but not shown.
        if (group != null) {
            group.addView(blockerView);
            // Raises the bar above the decor view's other children so it stays visible.
            blockerView.bringToFront();
        }
    }

    private void showConsentFragment(Activity activity, QuararaSession session) {
        ServiceLocator.ConsentHandler consentHandler = (ServiceLocator.ConsentHandler) ServiceLocator.getInstance().getHandler(ServiceLocator.ConsentHandler.class);
        // A handler is called on every update while consent is requested; only the fallback
        // fragment is guarded against being shown twice.
        if (consentHandler != null) {
            consentHandler.showConsentPrompt(activity, session);
            return;
        }
        if (consentFragment == null) {
            consentFragment = new ConsentFragment();
            consentFragment.show(activity);
        }
    }

    private void showApprovalFragment(Activity activity, QuararaSession session) {
        ServiceLocator.ApprovalHandler approvalHandler = (ServiceLocator.ApprovalHandler) ServiceLocator.getInstance().getHandler(ServiceLocator.ApprovalHandler.class);
        if (approvalHandler != null) {
            // Returns before setting notified, so the prompt is still shown once an activity
            // becomes available.
            if (activity == null) {
                return;
            }
            if (!notified) {
                approvalHandler.showApprovalPrompt(activity, session);
            }
            notified = true;
            return;
        }
        // Without a handler or an activity nothing can be shown, so ServiceLocator is told
        // instead.
        if (activity == null) {
            ServiceLocator.getInstance().onActivityUnavailable();
            return;
        }
        if (approvalFragment == null) {
            approvalFragment = new ApprovalFragment();
            approvalFragment.show(activity);
        }
    }

    private void requestActivation(Activity activity, QuararaSession session) {
        // Only a live session still in Requested is acted on; with no handler or no activity it is
        // switched straight to On.
        if (!session.isEnded() && session.getState() == QuararaSession.SessionState.Requested) {
            ServiceLocator.RequestHandler requestHandler = (ServiceLocator.RequestHandler) ServiceLocator.getInstance().getHandler(ServiceLocator.RequestHandler.class);
            if (requestHandler == null || activity == null) {
                session.setState(QuararaSession.SessionState.On, null);
            } else {
                requestHandler.handleSessionRequest(activity, session);
            }
        }
    }

    private void updateConsentPrompt(QuararaSession session) {
        if (!session.isEnded() && session.getConsentState() == QuararaSession.ConsentState.Requested) {
            // Without an activity the request stays pending until the next update or activity
            // change.
            if (getCurrentActivity() != null)
            {
                showConsentFragment(getCurrentActivity(), session);
            }
        } else {
            dismissConsentFragment();
        }
    }

    private void updateApprovalPrompt(QuararaSession session) {
        if (session.isAwaitingApproval()) {
            showApprovalFragment(getCurrentActivity(), session);
        } else {
            dismissApprovalFragment();
        }
    }

    private void updateBlocker(Activity activity, QuararaSession session) {
        if (session.isActive()) {
            startQuarara(activity, session);
        } else {
            stopQuarara(activity, session);
        }
    }

    void dispose() {
        // The indicator and bar are removed while the current activity is still known, then the
        // focus listener and both registrations are dropped.
        stopQuarara(getCurrentActivity(), session);
        if (getCurrentActivity() != null) {
            getCurrentActivity().getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
        }
        session.removeListener(this);
        // Called directly because the session listener was already removed, dismissing both
        // prompts.
        onSessionReset(session);
        ActivityTracker.removeListener(this);
    }

    @Override
    public void onSessionReset(QuararaSession session) {
        dismissApprovalFragment();
        dismissConsentFragment();
    }

    @Override
    public void onActivityChanged(Activity current, Activity previous) {
        // When the first activity appears after none, the service flag is re-synced with the
        // session, e.g. previous=null, current=A, active session sets it true.
        if (current != null && previous == null) {
            QuararaService.setActive(getContext(), session.isActive());
        }
        updateBlocker(current, session);
        updateApprovalPrompt(session);
        updateConsentPrompt(session);
        if (previous != null) {
            previous.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
        }
        if (current != null) {
            ViewTreeObserver observer = current.getWindow().getDecorView().getViewTreeObserver();
            // Removing before adding keeps a single registration if this decor view already held
            // the listener.
            observer.removeOnWindowFocusChangeListener(windowFocusListener);
            observer.addOnWindowFocusChangeListener(windowFocusListener);
        }
    }

    @Override
    public void onSessionUpdated(QuararaSession session) {
        updateApprovalPrompt(session);
        updateConsentPrompt(session);
        // Runs before updateBlocker so a session just switched from Requested to On is seen as
        // active in the same pass.
        requestActivation(getCurrentActivity(), session);
        updateBlocker(getCurrentActivity(), session);
    }

}
