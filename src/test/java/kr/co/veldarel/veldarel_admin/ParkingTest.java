/*
 * Exercises the parking screen as pages inside one activity: a car-number search page and a result
 * list page. Back leads from the list to the search page, and a second back finishes the activity.
 * The tests cover the search rules, how each row masks the owner's name and address according to
 * the member's settings, and which relay number the call and message buttons use. When a row's
 * relay number is expired or missing, the screen fetches one for that owner. openSearch stores the
 * activity in the parking field, and the other helpers read it from there.
 */
package kr.co.veldarel.veldarel_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ParkingTest extends AppTest {
    private ParkingAc parking;

    /**
     * Logs in, opens the screen and waits for the search button, which only the search page has;
     * the toolbar must then show the search title.
     */
    private void openSearch(String id, String password) throws InterruptedException {
        logIn(id, password);
        parking = open(ParkingAc.class);
        waitUntil(() -> parking.findViewById(R.id.search_parking_list) != null);
        assertEquals(parking.getString(R.string.parking_search_title), title(parking, R.id.parking_toolbar));
    }

    /**
     * Types the number, runs the search and waits for the result list to exist, then checks the
     * item count and that the loading indicator is off. Because it waits for the list, the helper
     * suits only searches that are expected to succeed.
     */
    private RecyclerView search(String carNumber, int count) throws InterruptedException {
        type(parking, R.id.input_car_number, carNumber);
        click(parking, R.id.search_parking_list);
        waitUntil(() -> parking.findViewById(R.id.parking_list_recycler) != null);
        RecyclerView list = parking.findViewById(R.id.parking_list_recycler);
        assertEquals(count, list.getAdapter().getItemCount());
        assertFalse(loading());
        return list;
    }

    /**
     * Reads a contact button's label from the first child of its container view.
     */
    private static String word(View row, int button) {
        return ((TextView) ((ViewGroup) row.findViewById(button)).getChildAt(0)).getText().toString();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /**
     * Clicks a row's contact button and waits for an activity to start, because the relay number
     * may first need a server call. The one-element array carries the intent out of the lambda,
     * which cannot assign a local variable. The result is the action and the data joined by a
     * space.
     */
    private String contact(RecyclerView list, int position, int button) throws InterruptedException {
        row(list, position).findViewById(button).performClick();
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted(parking)) != null);
        return started[0].getAction() + " " + started[0].getDataString();
    }

    @Test
    public void searchListsTheMatchingCarsAndBackWalksThePages() throws Exception {
        openSearch("manager01", "secret01");
        search("3456", 2);
        assertEquals(parking.getString(R.string.parking_list_title), title(parking, R.id.parking_toolbar));

        // The first back goes from the list to the search page without finishing the activity.
        parking.onBackPressed();
        waitUntil(() -> parking.findViewById(R.id.search_parking_list) != null);
        assertEquals(parking.getString(R.string.parking_search_title), title(parking, R.id.parking_toolbar));
        parking.onBackPressed();
        assertTrue(parking.isFinishing());
    }

    @Test
    public void parkingSettingsThatFailOrGetAnHttpErrorToastAndClose() throws Exception {
        logIn("manager01", "secret01");
        answerServerError();
        // The first pass meets the HTTP error. cutServer at the end of that pass makes the second
        // pass run without a connection, and both passes must close the activity with the network
        // toast.
        for (int i = 0; i < 2; i++) {
            ParkingAc closed = open(ParkingAc.class);
            waitUntil(closed::isFinishing);
            awaitToast(closed, R.string.error_network);
            cutServer();
        }
    }

    @Test
    public void searchAndRelayLookupWithAnHttpErrorToast() throws Exception {
        openSearch("manager01", "secret01");
        RecyclerView list = search("5678", 2);
        // The error is set after the search has succeeded, so it hits the relay number lookup that
        // this row's phone button makes.
        answerServerError();
        row(list, 0).findViewById(R.id.parking_user_phone_container).performClick();
        awaitToast(parking, R.string.error_network);
        assertNull(nextStarted(parking));

        // Back on the search page, the repeated search now fails too and must leave the loading
        // indicator off.
        parking.onBackPressed();
        waitUntil(() -> parking.findViewById(R.id.search_parking_list) != null);
        click(parking, R.id.search_parking_list);
        awaitToast(parking, R.string.error_network);
        assertFalse(loading());
    }

    @Test
    public void shortOrUnmatchedCarNumberOnlyToasts() throws Exception {
        openSearch("manager01", "secret01");
        // Three digits are refused at once, with no wait, while four digits that match nothing
        // need the server's answer, hence awaitToast.
        type(parking, R.id.input_car_number, "345");
        click(parking, R.id.search_parking_list);
        assertEquals(parking.getString(R.string.error_parking_search_text_short), ShadowToast.getTextOfLatestToast());

        type(parking, R.id.input_car_number, "0000");
        click(parking, R.id.search_parking_list);
        awaitToast(parking, R.string.error_parking_search_not_exist);
        assertFalse(loading());
        assertNull(parking.findViewById(R.id.parking_list_recycler));
    }

    @Test
    public void rowsMaskTheOwnerAsTheSettingsSayAndShowWhatTheyHave() throws Exception {
        openSearch("manager01", "secret01");
        RecyclerView list = search("3456", 2);
        View full = row(list, 0);
        assertEquals("12GA3456(P-101)", text(full, R.id.visit_car_no));
        assertEquals("Sedan", text(full, R.id.parking_car_type));
        // name ADMIN_ONLY and dong BOTH are masked, ho RESIDENT_ONLY is not
        assertEquals("K********", text(full, R.id.parking_user_name));
        assertEquals("1**-dong 1203-ho", text(full, R.id.parking_user_dongho));
        assertEquals(View.VISIBLE, shown(full, R.id.parking_user_phone_container));
        assertEquals(View.VISIBLE, shown(full, R.id.parking_user_message_container));
        assertEquals(parking.getString(R.string.call_title_text), word(full, R.id.parking_user_phone_container));
        assertEquals(parking.getString(R.string.message_title_text), word(full, R.id.parking_user_message_container));

        // The second row has no car type, owner or contact data, so each of those containers is
        // hidden instead of shown empty.
        View bare = row(list, 1);
        assertEquals("56DA3456", text(bare, R.id.visit_car_no));
        assertEquals(View.GONE, shown(bare, R.id.parking_car_type_container));
        assertEquals(View.GONE, shown(bare, R.id.parking_user_name_container));
        assertEquals(View.GONE, shown(bare, R.id.parking_user_dongho_container));
        assertEquals(View.GONE, shown(bare, R.id.parking_user_phone_container));
        assertEquals(View.GONE, shown(bare, R.id.parking_user_message_container));
    }

    @Test
    public void otherMaskSettingsShowTheOwnerInFull() throws Exception {
        // This member's mask settings leave the name and the dong-ho address unmasked.
        openSearch("office03", "secret03");
        View row = row(search("1234", 1), 0);
        assertEquals("Yoon Chaeyoung", text(row, R.id.parking_user_name));
        assertEquals("7-dong 302-ho", text(row, R.id.parking_user_dongho));
    }

    @Test
    public void phoneAndMessageUseTheRowsOwnUnexpiredRelayNumber() throws Exception {
        openSearch("manager01", "secret01");
        RecyclerView list = search("3456", 2);
        // Both buttons of the first row use its own unexpired number, with tel: for the dial
        // intent and sms: for the message intent.
        assertEquals("android.intent.action.DIAL tel:050500001111", contact(list, 0, R.id.parking_user_phone_container));
        assertEquals("android.intent.action.VIEW sms:050500001111", contact(list, 0, R.id.parking_user_message_container));
    }

    @Test
    public void expiredOrMissingRelayNumbersAreFetchedForEachOwner() throws Exception {
        openSearch("manager01", "secret01");
        RecyclerView list = search("5678", 2);
        // Row 0 gets 050400000001 and row 1 gets 050400000002. The message buttons, used in
        // reverse row order, still get each row's own number, so a fetched number is kept per row
        // and not just the last one fetched.
        assertEquals("android.intent.action.DIAL tel:050400000001", contact(list, 0, R.id.parking_user_phone_container));
        assertEquals("android.intent.action.DIAL tel:050400000002", contact(list, 1, R.id.parking_user_phone_container));
        assertEquals("android.intent.action.VIEW sms:050400000002", contact(list, 1, R.id.parking_user_message_container));
        assertEquals("android.intent.action.VIEW sms:050400000001", contact(list, 0, R.id.parking_user_message_container));
    }
}
