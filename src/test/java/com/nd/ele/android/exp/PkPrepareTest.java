/*
 * Checks the PK prepare page against PKs whose time windows lie ahead, behind, open, or open
 * without an end, and the paging of PkManager.getPks. seed() adds three PKs around the current
 * time beside pk1, each with the same four questions. prepare() opens a page for one PK and reads
 * back its time line, its info line and whether its start button is enabled. The list test queries
 * PkManager directly and blocks on the first page it emits.
 */
package com.nd.ele.android.exp;

import android.app.Activity;
import android.widget.TextView;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.PkInfo;
import com.nd.ele.android.exp.data.service.manager.PkManager;
import com.nd.ele.android.exp.main.R;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The PK prepare page by the PK's time window, and the PK list's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PkPrepareTest {
    /**
     * 3,600,000 ms.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Before
    public void seed() {
        ExpSeed.seed();
        Device.signIn(1001, "Alice");
        // One clock reading fixes all windows: "later" opens in 3 hours and closes in a day,
        // "over" closed an hour ago, and "endless" opened an hour ago with an end of 0.
        long now = System.currentTimeMillis();
        List<String> questions = Arrays.asList("q1", "q2", "q3", "q4");
        ExpSeed.add("pks", ExpSeed.pk("later", now + 3 * HOUR, now + ExpSeed.DAY, questions));
        ExpSeed.add("pks", ExpSeed.pk("over", now - ExpSeed.DAY, now - HOUR, questions));
        ExpSeed.add("pks", ExpSeed.pk("endless", now - HOUR, 0, questions));
    }

    /**
     * The prepare page's time window, its PK's size and whether the PK can be answered.
     */
    private static List<String> prepare(String pkId) {
        final Activity prepare = Device.openPage(Device.app(), PkAnswerTest.PAGES + "pk_prepare?pk_id=" + pkId);
        // The time line is empty until loading ends, so the wait keeps all three values from being
        // read early.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(prepare, R.id.tv_pk_time).length() > 0;
            }
        });
        // Gives [time line, info line, "true" or "false" for the start button].
        return Arrays.asList(text(prepare, R.id.tv_pk_time), text(prepare, R.id.tv_pk_info),
                String.valueOf(prepare.findViewById(R.id.btn_pk_start).isEnabled()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void release() {
        ExpSeed.release();
    }

    @Test
    public void thePrepareShowsTheTimeWindowAndOpensTheAnswerOnlyWhileItIsOpen() {
        List<String> open = prepare("pk1");
        // pk1 is open with 20 to 29 hours left, which the "2\d" hours pattern allows.
        assertTrue(open.toString(), open.get(0).matches("Open now, ends in 2\\d : \\d\\d : \\d\\d"));
        assertEquals(Arrays.asList("4 questions, answer time 00 : 10 : 00", "true"), open.subList(1, 3));
        List<String> later = prepare("later");
        // "later" starts in 3 hours, so by the time the page reads the clock it shows "02 : 59 :
        // xx" or "03 : 00 : 00", hence "0[23]".
        assertTrue(later.toString(), later.get(0).matches("Starts in 0[23] : \\d\\d : \\d\\d"));
        assertEquals("false", later.get(2));
        assertEquals(Arrays.asList("This PK is over", "4 questions, answer time 00 : 10 : 00", "false"), prepare("over"));
        // An end of 0 shows plain "Open now" with no countdown, and the PK can still be started.
        assertEquals(Arrays.asList("Open now", "4 questions, answer time 00 : 10 : 00", "true"), prepare("endless"));
    }

    @Test
    public void thePkListPagesByPageNumberAndFiltersByGroup() {
        // Added in group g2 so that it must be left out of g1's total.
        ExpSeed.add("pks", ExpSeed.record("id", "other", "name", "Other", "group_id", "g2"));
        // Page 1 of size 2 holding the third and fourth of g1's four PKs (over, endless) shows
        // pages are numbered from 0, with pk1 and later on page 0.
        PagerContainer<PkInfo> page = new PkManager().getPks("g1", 1, 2, null).toBlocking().first();
        assertEquals(4, page.getCount());
        assertEquals("over", page.getItems().get(0).getId());
        assertEquals("endless", page.getItems().get(1).getId());
        // With no group and the filter "name eq Other", the g2 record is found.
        assertFalse(new PkManager().getPks(null, 0, 10, "name eq Other").toBlocking().first().getItems().isEmpty());
    }
}
