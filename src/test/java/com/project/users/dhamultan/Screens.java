package com.project.users.dhamultan;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.android.controller.ActivityController;

import java.util.Set;

/** What the tests read off a screen. */
final class Screens {

    private Screens() {
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the list to hold count rows, then lays it out. */
    static RecyclerView loaded(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        StandInServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return laidOut(list);
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 8000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The timer thread a screen started since the threads in before (its slide timer) ends with the screen. */
    static void assertTimerEndsOnDestroy(Set<Thread> before, ActivityController<?> screen) throws InterruptedException {
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
        screen.pause().stop().destroy();
        timer.join(2000);
        assertFalse(timer.isAlive());
    }
}
