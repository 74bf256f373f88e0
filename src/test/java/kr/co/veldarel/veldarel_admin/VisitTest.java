/*
 * Tests the visitor reservation screen: search by car number, search by a date period, the rows
 * these produce, check-in from either list, and the error toasts. The test data is changed before
 * use by overriding data so that reservation 5001 falls on today, and that date decides whether a
 * row shows its check-in button. Car search, result lists and period search are pages of one
 * activity, and back leads from a list to the car search page.
 */
package kr.co.veldarel.veldarel_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.veldarel.veldarel_admin.adapter.VisitorAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VisitTest extends AppTest {
    /**
     * Today's date in the yyyy-MM-dd form that the rows and the date fields show, taken when the
     * test instance is created.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Holds the data returned by data so that visit can read and edit reservations in it; checkIn
     * reads the recorded check-in back from it.
     */
    private JsonObject data;
    private VisitAc visit;

    /** Reservation 5001 (car 11SA2222, both phones) is dated today. */
    @Override
    protected JsonObject data() throws Exception {
        // The base data is stored in the field first, because visit reads through that field.
        data = super.data();
        visit(5001).addProperty("visit_date", today);
        return data;
    }

    /**
     * Reservations are taken by number from apartment A10027's visits array, with 5001 at index 0,
     * so 5002 would be index 1.
     */
    private JsonObject visit(int index) {
        return data.getAsJsonObject("apartments").getAsJsonObject("A10027").getAsJsonArray("visits")
                .get(index - 5001).getAsJsonObject();
    }

    private void openSearch() throws InterruptedException {
        logIn("manager01", "secret01");
        visit = open(VisitAc.class);
        waitUntil(() -> visit.findViewById(R.id.search_visit_reserve_list) != null);
    }

    /**
     * Waits only for the list to appear and leaves the item count checks to its callers.
     */
    private RecyclerView searchByCar(String carNumber) throws InterruptedException {
        type(visit, R.id.input_car_number, carNumber);
        click(visit, R.id.search_visit_reserve_list);
        waitUntil(() -> visit.findViewById(R.id.visit_reserve_list_recycler) != null);
        return visit.findViewById(R.id.visit_reserve_list_recycler);
    }

    private void openPeriodSearch() throws InterruptedException {
        openSearch();
        click(visit, R.id.search_period_visit_reserve_list);
        waitUntil(() -> visit.findViewById(R.id.search_period_list_button) != null);
        assertEquals(visit.getString(R.string.visitor_list_period_title), title(visit, R.id.visit_toolbar));
    }

    /**
     * Opens the field's date picker, sets the date and confirms it. Picker months count from 0, so
     * "2026-12-31" becomes updateDate(2026, 11, 31). The main looper is idled so the field shows
     * the picked date before the check.
     */
    private void pickDate(int fieldId, String date) {
        click(visit, fieldId);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] parts = date.split("-");
        picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(date, ((TextView) visit.findViewById(fieldId)).getText().toString());
    }

    /**
     * Returns the list view as it stands right after the click, so callers wait on its item count
     * before reading rows.
     */
    private RecyclerView searchPeriod(String start, String end) {
        pickDate(R.id.search_start_date, start);
        pickDate(R.id.search_end_date, end);
        click(visit, R.id.search_period_list_button);
        return visit.findViewById(R.id.visit_reserve_period_list_recycler);
    }

    /**
     * Checks in the first row. The confirm dialog's title is the car number, and confirming
     * finishes the activity with the completion toast and records member index 101 on reservation
     * 5001.
     */
    private void checkIn(RecyclerView list) throws InterruptedException {
        row(list, 0).findViewById(R.id.check_in).performClick();
        assertEquals("11SA2222", ((TextView) alertDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(visit::isFinishing);
        assertEquals(visit.getString(R.string.visitor_check_in_complete), ShadowToast.getTextOfLatestToast());
        assertEquals("101", visit(5001).get("check_in_mb_idx").getAsString());
    }

    @Test
    public void searchByCarListsTheReservationsAndBackWalksThePages() throws Exception {
        openSearch();
        assertEquals(visit.getString(R.string.visitor_search_title), title(visit, R.id.visit_toolbar));
        RecyclerView list = searchByCar("2222");
        // Car number 2222 matches two reservations here.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(visit.getString(R.string.visitor_list_title), title(visit, R.id.visit_toolbar));

        visit.onBackPressed();
        waitUntil(() -> visit.findViewById(R.id.search_visit_reserve_list) != null);
        assertEquals(visit.getString(R.string.visitor_search_title), title(visit, R.id.visit_toolbar));
        visit.onBackPressed();
        assertTrue(visit.isFinishing());
    }

    @Test
    public void shortOrUnmatchedCarNumberOnlyToasts() throws Exception {
        openSearch();
        // Three digits are refused at once, while four digits that match nothing wait for the
        // server's answer.
        type(visit, R.id.input_car_number, "222");
        click(visit, R.id.search_visit_reserve_list);
        assertEquals(visit.getString(R.string.error_visit_search_text_short), ShadowToast.getTextOfLatestToast());
        type(visit, R.id.input_car_number, "9999");
        click(visit, R.id.search_visit_reserve_list);
        awaitToast(visit, R.string.error_visit_reserve_not_exist);
        assertNull(visit.findViewById(R.id.visit_reserve_list_recycler));
    }

    @Test
    public void searchWithAnHttpErrorOrWithoutTheServerToasts() throws Exception {
        openSearch();
        type(visit, R.id.input_car_number, "2222");
        answerServerError();
        click(visit, R.id.search_visit_reserve_list);
        awaitToast(visit, R.string.error_network);
        // The same search is sent again without a connection, and neither failure opens a result
        // list.
        cutServer();
        click(visit, R.id.search_visit_reserve_list);
        awaitToast(visit, R.string.error_network);
        assertNull(visit.findViewById(R.id.visit_reserve_list_recycler));
    }

    @Test
    public void reservationRowsShowTheVisitAndCheckInOnlyToday() throws Exception {
        openSearch();
        RecyclerView list = searchByCar("2222");
        View todays = row(list, 0);
        assertEquals("11SA2222", text(todays, R.id.visit_car_no));
        assertEquals("101-dong 1203-ho", text(todays, R.id.visit_location));
        assertEquals(today, text(todays, R.id.visit_date));
        assertEquals("Family visit", text(todays, R.id.visit_purpose));
        // Phone fields show a Call label rather than the number; tapping the container dials the
        // number itself.
        assertEquals("Call", text(todays, R.id.visitor_phone));
        assertEquals("Call", text(todays, R.id.applicant_phone));
        assertEquals(View.VISIBLE, todays.findViewById(R.id.check_in).getVisibility());
        // Only today's row shows the check-in button.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.check_in).getVisibility());

        todays.findViewById(R.id.visitor_phone_container).performClick();
        Intent dial = nextStarted(visit);
        assertEquals(Intent.ACTION_DIAL + " tel:01088801111", dial.getAction() + " " + dial.getDataString());
        todays.findViewById(R.id.applicant_phone_container).performClick();
        assertEquals("tel:01077701111", nextStarted(visit).getDataString());

        checkIn(list);
    }

    @Test
    public void recycledRowWithoutAPhoneLosesTheEarlierCallLabel() throws Exception {
        openSearch();
        RecyclerView list = searchByCar("2222");
        VisitorAdapter adapter = (VisitorAdapter) list.getAdapter();
        // One holder is bound to row 0 and then to row 1, as a recycled view would be. Row 1 has
        // no applicant phone, so the label and underline left from row 0 must be cleared, giving
        // empty text and paint flags that AND with UNDERLINE_TEXT_FLAG to 0. Its visitor phone
        // must still read Call.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        TextView applicant = holder.itemView.findViewById(R.id.applicant_phone);
        assertEquals("", applicant.getText().toString());
        assertEquals(0, applicant.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        assertEquals("Call", text(holder.itemView, R.id.visitor_phone));
    }

    @Test
    public void periodSearchListsTheReservationsBetweenTheDatesAndChecksInToday() throws Exception {
        openPeriodSearch();
        // A today-to-today period finds reservation 5001 first, and check-in works from this list
        // too.
        RecyclerView list = searchPeriod(today, today);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("11SA2222", text(row(list, 0), R.id.visit_car_no));
        checkIn(list);
    }

    @Test
    public void rowTappedWhileANewPeriodSearchRunsDoesNothing() throws Exception {
        openPeriodSearch();
        RecyclerView list = searchPeriod(today, today);
        View row = row(list, 0);
        // A new search starts before the old row is tapped. That tap must start nothing, and the
        // list holds one item again once the search returns.
        click(visit, R.id.search_period_list_button);
        row.findViewById(R.id.visitor_phone_container).performClick();
        assertNull(nextStarted(visit));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void periodSearchRefusesMissingOrReversedDatesAndIncludesBothEnds() throws Exception {
        openPeriodSearch();
        // With no dates picked, the search is refused.
        click(visit, R.id.search_period_list_button);
        assertEquals(visit.getString(R.string.alert_start_end_date_null), ShadowToast.getTextOfLatestToast());

        // An end date before the start date is refused.
        searchPeriod("2026-12-31", "2026-11-30");
        assertEquals(visit.getString(R.string.alert_end_before_start_date), ShadowToast.getTextOfLatestToast());

        // A period with no reservations shows its toast only after the server answers.
        searchPeriod("2030-01-01", "2030-01-02");
        awaitToast(visit, R.string.search_result_not_exist);

        // A single-day period still finds that day's reservation, so both ends of the period are
        // included.
        RecyclerView list = searchPeriod("2026-11-30", "2026-11-30");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("33JA2222", text(row(list, 0), R.id.visit_car_no));

        // Back from the period list goes to the car number search page.
        visit.onBackPressed();
        waitUntil(() -> visit.findViewById(R.id.search_visit_reserve_list) != null);
        assertEquals(visit.getString(R.string.visitor_search_title), title(visit, R.id.visit_toolbar));
    }
}
