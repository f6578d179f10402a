/*
 * A FrameLayout that ties a snapshot observer's lifetime to window attachment and sends the
 * observer's change callbacks to the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import kotlin.Unit;

/**
 * The view a layout tree is shown in. It owns the tree's snapshot observer, which listens while the
 * view is attached and runs change callbacks on the view's thread.
 */
public class AndroidOwnerView extends FrameLayout {
    private final SnapshotObserverRef snapshotObserver;

    public AndroidOwnerView(Context context) {
        super(context);
        // A command runs at once when it arrives on the main thread. From any other thread it is
        // posted to this view's queue, so callbacks run on the main thread.
        this.snapshotObserver = new SnapshotObserverRef(command -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.invoke();
            } else {
                post(command::invoke);
            }
            return Unit.INSTANCE;
        });
    }

    public final SnapshotObserverRef getSnapshotObserver() {
        return this.snapshotObserver;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observing starts only after super has attached the view.
        this.snapshotObserver.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Observing stops before super detaches the view, so observation covers only the attached
        // span.
        this.snapshotObserver.stop();
        super.onDetachedFromWindow();
    }
}
