/*
 * Robolectric tests of the result page's header and share buttons, which are reached by real
 * searches through Pages. The second test walks from the input page to a list and then to a detail
 * page. A logo tap on the detail page returns code 1, the list then closes and passes 1 on, and
 * the input page stays open.
 */
package com.caldelia.dream1518;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {

    /**
     * Taps the view, then reads the newest toast, so each call sees the toast its own tap raised.
     */
    private static String toastAfterClick(Activity page, int id) {
        page.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void backClosesAndEachShareIconReachesItsTarget() {
        DreamResultActivity detail = Pages.search("狗");
        assertEquals("分享成功", toastAfterClick(detail, R.id.share_sina));
        // The same text shared to the same target a second time is answered as a repeat, not as a
        // new share.
        assertEquals("请勿重复分享", toastAfterClick(detail, R.id.share_sina));
        assertEquals("分享成功", toastAfterClick(detail, R.id.share_renren));
        assertEquals("分享成功", toastAfterClick(detail, R.id.share_qq));

        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void headerCloseFinishesOnePageAndLogoClosesEachResultPage() {
        DreamResultActivity page = Pages.search("lao");
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

        DreamInputActivity input = Pages.input();
        input.searchInput.setText("lao");
        input.findViewById(R.id.iv_search).performClick();
        // Peeking leaves the intent queued for Pages.next to take, and keeps it to hand back to
        // the input page as a result later.
        Intent toList = shadowOf(input).peekNextStartedActivity();
        DreamResultActivity list = Pages.next(input);
        ((ListView) list.findViewById(R.id.lv_keywords)).performItemClick(null, 0, 0);
        Intent toDetail = shadowOf(list).peekNextStartedActivity();
        DreamResultActivity detail = Robolectric.buildActivity(DreamResultActivity.class, toDetail).setup().get();

        detail.findViewById(R.id.iv_logo).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(1, shadowOf(detail).getResultCode());
        shadowOf(list).receiveResult(toDetail, 1, null);
        assertTrue(list.isFinishing());
        assertEquals(1, shadowOf(list).getResultCode());
        shadowOf(input).receiveResult(toList, 1, null);
        assertFalse(input.isFinishing());
    }
}
