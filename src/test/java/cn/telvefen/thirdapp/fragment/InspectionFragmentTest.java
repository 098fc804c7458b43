/*
 * Exercises the inspection tab under Robolectric: a @Before step runs DataSyncTask to fill the
 * local database, start logs a user in with a given role and hosts InspectionFragment, and open
 * taps a row of the day list to switch into detail mode. Most steps act on the fragment's view or
 * on the latest shown dialog. dialog() lays the dialog's window out and idles the main looper
 * before returning it, since spinners and lists inside it are not laid out otherwise. Results are
 * read from toasts, from intents captured by the host's shadow, and from the server's JSON records
 * found with record(). Every check of server data first waits with ServerRule.await, because the
 * calls are asynchronous.
 */
package cn.telvefen.thirdapp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.activity.GradeActivity;
import cn.telvefen.thirdapp.activity.MapActivity;
import cn.telvefen.thirdapp.activity.ProblemDetailActivity;
import cn.telvefen.thirdapp.activity.PromiseActivity;
import cn.telvefen.thirdapp.activity.ScenseDetailActivity;
import cn.telvefen.thirdapp.activity.SubTaskMapActivity;
import cn.telvefen.thirdapp.activity.UploadMediaFilesActivity;
import cn.telvefen.thirdapp.api.InspectionApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.DataSyncTask;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.DetailInfo;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.User;
import cn.telvefen.thirdapp.model.UserProfile;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import com.galtator.greendao.gen.DomainitemDao;
import com.galtator.greendao.gen.MediafileDao;
import com.galtator.greendao.gen.SiteDao;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The inspection tab as MainActivity hosts it (the fragment in an AppCompatActivity), against the replacement
 * server, with the base data synced as the splash screen syncs it. Today's sub-tasks of the seed: st-3 (正在执行,
 * a site, inspection in-3 with one problem) and st-4 (未执行, a mixing station, its inspection not started).
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Set by syncBaseData; host and fragment are set by start, which every test calls before any
     * helper that reads them.
     */
    private CommonApplication app;
    private AppCompatActivity host;
    private InspectionFragment fragment;

    @Before
    public void syncBaseData() {
        app = (CommonApplication) RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous handler write back the message code; 0 means no
        // message has arrived yet.
        final int[] result = {0};
        // The handler is bound to the main looper, so the sync's message is only delivered while
        // that looper runs.
        new DataSyncTask(app, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                result[0] = msg.what;
            }
        }).execute();
        ServerRule.await(() -> result[0] != 0);
        // The sync must report code 2 before any test goes on; any other code fails the set-up.
        assertEquals(2, result[0]);
    }

    private void start(String guid, int userType) {
        // userType becomes the role byte that the role tests use to allow or refuse swiping,
        // deleting and starting.
        app.setCurrentUser(new User(guid, "inspector", "张巡查", "123456", (byte) userType, null, null, null,
                true, null, null, null, null, null, null, null));
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new InspectionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The month spinner gets its adapter once the month's tasks have loaded, which marks the
        // fragment as ready.
        ServerRule.await(() -> spinner(R.id.sp_select_month_task).getAdapter() != null);
    }

    /** Taps a sub-task of today's list and waits for its inspection (detail mode). */
    private void open(String subTaskName) {
        // The tap goes to the row's ll_1 child, the same layer that slides aside in swipeLeft.
        row(subTaskName).findViewById(R.id.ll_1).performClick();
        // rl_content turns VISIBLE once detail mode shows the loaded inspection.
        ServerRule.await(() -> view(R.id.rl_content).getVisibility() == View.VISIBLE);
    }

    private <T extends View> T view(int id) {
        return fragment.getView().findViewById(id);
    }

    private Spinner spinner(int id) {
        return view(id);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Exact specs give the view a fixed 480x1600 size; a RecyclerView creates no children without
     * such a pass.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /**
     * Rows are matched by their name text among the laid-out children, so only rows that fit in
     * the 1600 px height can be found.
     */
    private View row(String name) {
        RecyclerView list = view(R.id.recyclerView);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (name.equals(text(list.getChildAt(i), R.id.tv_item_task_list_name))) return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    /** A tap on one row of a list that reports taps through RecyclerItemClickListener. */
    private static void tap(RecyclerView list, int position) {
        layout(list);
        View child = list.getChildAt(position);
        // The touch lands 5 px inside the child's top-left corner, so it hits that child and not a
        // neighbour.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later, with the same down time, form a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The dialog shown last, laid out as the screen lays it out (its spinners report their selection then). */
    /** A finger tap on a shown view: unlike performClick it does nothing while the view is not clickable. */
    private static void touch(View view) {
        // The whole window is laid out first, so the view has a size and its centre can be
        // computed; a view of size zero would receive the touch at 0,0.
        layout(view.getRootView());
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs whatever the tap posted to the main looper before the caller checks toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog dialog() {
        // Always the most recently shown dialog, so after one dialog opens another, callers get
        // the newer one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        layout(dialog.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The positive button of the latest dialog, which must be an AlertDialog.
     */
    private void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Adds a photo to a photo slot: 从相册选取, and the gallery hands back a picture. */
    private void pickPhoto(ImageView slot) throws IOException {
        // The slot's click shows a chooser; item 1 of its list starts an ACTION_PICK for result,
        // answered below.
        slot.performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        // A real 16x16 JPEG is written, so the code receiving the picked uri finds a readable
        // image file.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowActivity activity = shadowOf(host);
        Intent pick = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answering the captured request delivers RESULT_OK to the host with the file's uri as the
        // data.
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private Intent nextStarted() {
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Returns null when no record of the list has the key, which lets a test assert that a record
     * was deleted.
     */
    private JsonObject record(String list, String keyField, String key) {
        for (JsonObject r : server.server().records(list))
            if (r.has(keyField) && key.equals(r.get(keyField).getAsString())) return r;
        return null;
    }

    private InspectionApi api() {
        return app.getApiRetrofit().create(InspectionApi.class);
    }

    @Test
    public void calendarModeShowsTheMonthsTasksAndTodaysSubTasks() {
        start("u-insp-1", 1);
        assertEquals("全部任务", spinner(R.id.sp_select_month_task).getAdapter().getItem(0));
        assertEquals("本月金山区现场巡查任务", spinner(R.id.sp_select_month_task).getAdapter().getItem(1));
        assertEquals("正在执行", text(row("朱泾镇安置房二期工地巡查"), R.id.tv_item_task_list_status));
        assertEquals("未执行", text(row("枫泾混凝土搅拌站巡查"), R.id.tv_item_task_list_status));

        view(R.id.fab_map).performClick();
        Intent map = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SubTaskMapActivity.class.getName(), map.getComponent().getClassName());
        // The map gets today's two sub-tasks, st-3 and st-4.
        assertEquals(2, ((List<?>) map.getSerializableExtra("subTaskListCurrent")).size());
        view(R.id.iv_upload).performClick();
        assertEquals(UploadMediaFilesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Drags a row of the day list to the left as a finger does, and draws the list as the screen does. */
    private void swipeLeft(View row) {
        RecyclerView list = view(R.id.recyclerView);
        // The drag runs along the row's vertical centre so it stays on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Starting at x 400 and moving 30 px in each of ten steps drags 300 px to the left, far
        // past the touch slop.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, y, 0));
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 400 - i * 30, y, 0));
        list.draw(new android.graphics.Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void roleZeroSwipesASubTaskAsideAndDeletesIt() {
        start("u-admin", 0);
        View row = row("枫泾混凝土搅拌站巡查");
        swipeLeft(row);
        // A positive scrollX on ll_1 means the row slid left and uncovered text_delete.
        assertTrue(row.findViewById(R.id.ll_1).getScrollX() > 0);
        row.findViewById(R.id.text_delete).performClick();
        ServerRule.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the server no longer holds st-4, record returns null.
        assertNull(record("subtask", "textA", "st-4"));
        RecyclerView list = view(R.id.recyclerView);
        layout(list);
        // Only st-3 is left in today's list after the delete.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void detailModeShowsTheSubTaskItsSceneAndItsProblems() {
        start("u-insp-1", 1);
        open("朱泾镇安置房二期工地巡查");
        assertEquals("正在执行", text(fragment.getView(), R.id.tv_subtask_status_bar));
        assertEquals("朱泾镇安置房二期工地", text(fragment.getView(), R.id.tv_scense_name));
        assertEquals("上海市金山区 金山区朱泾镇临源街12号", text(fragment.getView(), R.id.tv_scense_address));
        assertEquals("张巡查", text(fragment.getView(), R.id.tv_subtask_executors));
        // In detail mode the task selector is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view(R.id.rl_select_Task).getVisibility());

        view(R.id.ln_patrol_problem_list).performClick();
        // The count label starts with 共 only once the dialog's problems have loaded.
        ServerRule.await(() -> text(dialog().getWindow().getDecorView(), R.id.tv_executors).startsWith("共"));
        assertEquals("共1个问题", text(dialog().getWindow().getDecorView(), R.id.tv_executors));
        tap((RecyclerView) dialog().findViewById(R.id.rv_dialog_problem_list_main), 0);
        Intent detail = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ProblemDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The problem opened is in-3's seeded p-5, and the fragment passes type 100 with it.
        assertEquals("p-5", ((ProductItem) detail.getSerializableExtra("problemlistVo")).getSku());
        assertEquals(100, detail.getIntExtra("type", 0));
    }

    @Test
    public void moreThanThirtyProblemsAllGetAMarker() throws IOException {
        // Thirty extra problems plus the seeded p-5 give 31 for in-3; all are sent before start,
        // so the first load sees them.
        for (int i = 0; i < 30; i++) {
            DetailInfo problem = new DetailInfo();
            problem.setTextA("p-extra-" + i);
            problem.setTextB("in-3");
            problem.setTextH("渣土未覆盖");
            problem.setDecimalI(121.17);
            problem.setDecimalJ(30.9);
            problem.setFlagN(false);
            problem.setFlagV(false);
            assertTrue(api().updateProblem(problem).execute().isSuccessful());
        }
        start("u-insp-1", 1);
        open("朱泾镇安置房二期工地巡查");
        view(R.id.ln_patrol_problem_list).performClick();
        ServerRule.await(() -> text(dialog().getWindow().getDecorView(), R.id.tv_executors).startsWith("共"));
        assertEquals("共31个问题", text(dialog().getWindow().getDecorView(), R.id.tv_executors));
    }

    @Test
    public void startAndEndASubTask() {
        start("u-insp-1", 1);
        open("枫泾混凝土搅拌站巡查");
        // the inspection record the server holds for st-4, not started yet
        String inspection = record("inspection", "userId", "st-4").get("sessionId").getAsString();

        // The same icon starts the sub-task and, on a second tap, ends it; each tap asks for
        // confirmation first.
        view(R.id.iv_start_end_task).performClick();
        confirm();
        // Starting sets the sub-task's textCapE to 正在执行 and stamps birthday on the inspection.
        // Both must hold before the end tap, or that tap would run while the start is still in
        // flight.
        ServerRule.await(() -> "正在执行".equals(record("subtask", "textA", "st-4").get("textCapE").getAsString())
                && record("inspection", "sessionId", inspection).has("birthday"));
        // The start also writes timestampZ on the sub-task.
        assertTrue(record("subtask", "textA", "st-4").has("timestampZ"));

        view(R.id.iv_start_end_task).performClick();
        confirm();
        // Ending sets textCapE to 已结束 and stamps registerTime on the inspection.
        ServerRule.await(() -> "已结束".equals(record("subtask", "textA", "st-4").get("textCapE").getAsString())
                && record("inspection", "sessionId", inspection).has("registerTime"));
        assertEquals("已结束", text(fragment.getView(), R.id.tv_subtask_status_bar));
    }

    @Test
    public void roleTwoCannotStartASubTask() {
        start("u-super", 2);
        open("枫泾混凝土搅拌站巡查");
        Dialog before = dialog();
        view(R.id.iv_start_end_task).performClick();
        // Identity is compared, since any newly shown dialog would be a different object; for role
        // 2 the tap shows none.
        assertTrue(dialog() == before);
    }

    /** 取证 opened on the shown sub-task, once its advice list has loaded. */
    private Dialog openEvidence() {
        view(R.id.ln_patrol_take_evidence).performClick();
        Dialog evidence = dialog();
        Spinner advice = evidence.findViewById(R.id.sp_take_evidence_select_suggestion);
        // The advice spinner only reports a selection after its items arrive and the dialog is
        // laid out, so the layout is redone on every poll.
        ServerRule.await(() -> {
            layout(evidence.getWindow().getDecorView());
            return advice.getSelectedItem() != null;
        });
        return evidence;
    }

    /** The problem the server holds for in-3 besides its seeded p-5. */
    private JsonObject newProblemOfInspection3() {
        JsonObject problem = null;
        // The last matching record wins; assertNotNull fails the test if no new problem was sent.
        for (JsonObject p : server.server().records("problemlist"))
            if ("in-3".equals(p.get("brand").getAsString()) && !"p-5".equals(p.get("sku").getAsString())) problem = p;
        assertNotNull(problem);
        return problem;
    }

    @Test
    public void takeEvidenceSendsANewProblemWithItsPhoto() throws IOException {
        start("u-insp-1", 1);
        open("朱泾镇安置房二期工地巡查");
        Dialog evidence = openEvidence();
        assertEquals("渣土", ((Spinner) evidence.findViewById(R.id.sp_take_evidence_select_problem_type)).getSelectedItem());
        assertEquals("裸土和渣土全部覆盖防尘网", ((Spinner) evidence.findViewById(R.id.sp_take_evidence_select_suggestion)).getSelectedItem());
        View ok = evidence.findViewById(R.id.fab_take_evidence_ok);
        // touch, not performClick, honours the button's clickable state; with no photo the
        // submission is refused with a toast.
        touch(ok);
        assertEquals("至少拍一张照片", ShadowToast.getTextOfLatestToast());
        pickPhoto((ImageView) evidence.findViewById(R.id.iv_take_evidence_add_photo1));
        touch(ok);
        ServerRule.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject problem = newProblemOfInspection3();
        assertEquals("渣土未覆盖", problem.get("origin").getAsString());
        assertEquals("大门口", problem.get("barcode").getAsString());
        // The photo is linked to the problem by a businessGuid equal to the problem's sku.
        List<MediaFile> photos = app.getDatabase().getMediafileDao().queryBuilder()
                .where(MediafileDao.Properties.businessGuid.eq(problem.get("sku").getAsString())).list();
        assertEquals(1, photos.size());
        // A freshly saved photo carries 未上传 in its checksum field.
        assertEquals("未上传", photos.get(0).getChecksum());
        // The path joins directory and file name with no separator added, so the directory value
        // must end with one.
        assertTrue(new File(Environment.getExternalStorageDirectory(), photos.get(0).getDirectory() + photos.get(0).getFileName()).exists());
    }

    /** With no site locations in the local catalog, a problem is still sent, with the location "无位置". */
    @Test
    public void takeEvidenceWithoutSiteLocationsSendsTheProblemWithNoLocation() throws IOException {
        // Deleting every 工地位置结果集 item before start leaves the evidence dialog no site location to
        // choose.
        app.getDatabase().getDomainitemDao().queryBuilder().where(DomainitemDao.Properties.catelogName.eq("工地位置结果集"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        start("u-insp-1", 1);
        open("朱泾镇安置房二期工地巡查");
        Dialog evidence = openEvidence();
        pickPhoto((ImageView) evidence.findViewById(R.id.iv_take_evidence_add_photo1));
        touch(evidence.findViewById(R.id.fab_take_evidence_ok));
        ServerRule.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject problem = newProblemOfInspection3();
        assertEquals("无位置", problem.get("barcode").getAsString());
    }

    @Test
    public void newPhotoIsStoredListedAndAwaitsUpload() throws IOException {
        start("u-insp-1", 1);
        open("朱泾镇安置房二期工地巡查");
        view(R.id.ln_patrol_camera).performClick();
        // The photo dialog's label reads 共0张照片 once its empty list has loaded.
        ServerRule.await(() -> text(dialog().getWindow().getDecorView(), R.id.tv_count).equals("共0张照片"));
        dialog().findViewById(R.id.iv_new_photo).performClick();
        Dialog newPhoto = dialog();
        ((EditText) newPhoto.findViewById(R.id.et_description)).setText("围挡外侧");
        pickPhoto((ImageView) newPhoto.findViewById(R.id.iv_take_evidence_add_photo1));
        // The save is checked without waiting, so its toast must appear synchronously on the
        // click.
        newPhoto.findViewById(R.id.fab_take_evidence_ok).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        view(R.id.ln_patrol_camera).performClick();
        ServerRule.await(() -> text(dialog().getWindow().getDecorView(), R.id.tv_count).equals("共1张照片"));
        dialog().dismiss();
        view(R.id.iv_patrol_back).performClick();
        // After the new photo, the upload icon is shown selected, which marks files waiting for
        // upload.
        assertTrue(view(R.id.iv_upload).isSelected());
    }

    @Test
    public void newTechnicalMeasureIsSentWithItsPhoto() throws IOException {
        start("u-insp-1", 1);
        open("朱泾镇安置房二期工地巡查");
        view(R.id.ln_patrol_newgit).performClick();
        ServerRule.await(() -> text(dialog().getWindow().getDecorView(), R.id.tv_count).equals("共0条技防措施"));
        dialog().findViewById(R.id.iv_new_photo).performClick();
        Dialog measure = dialog();
        assertEquals("新增技防措施", text(measure.getWindow().getDecorView(), R.id.tv_dialog_take_evidence_title));
        pickPhoto((ImageView) measure.findViewById(R.id.iv_take_evidence_add_photo1));
        measure.findViewById(R.id.fab_take_evidence_ok).performClick();
        ServerRule.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // The new measure is found in gitlist by iguid in-3, and its photo is linked through the
        // measure's guid.
        JsonObject git = record("gitlist", "iguid", "in-3");
        assertEquals("喷淋装置", git.get("name").getAsString());
        assertEquals(1, app.getDatabase().getMediafileDao().queryBuilder()
                .where(MediafileDao.Properties.businessGuid.eq(git.get("guid").getAsString())).list().size());
    }

    @Test
    public void pickedLocationUpdatesTheSite() {
        start("u-insp-1", 1);
        open("朱泾镇安置房二期工地巡查");
        view(R.id.ln_patrol_chose_latlng).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MapActivity.class.getName(), pick.getComponent().getClassName());
        // The map returns the position as the double extras Longitude and Latitude.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("Longitude", 121.2).putExtra("Latitude", 30.95));
        ServerRule.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's site key adds the site- prefix to the local Sguid; the asserts read
        // longitude from the server's decimalM and latitude from the local Site's decimalN.
        assertEquals(121.2, record("site", "textA", "site-sc-site-2").get("decimalM").getAsDouble(), 1e-9);
        assertEquals(30.95, app.getDatabase().getSiteDao().queryBuilder()
                .where(SiteDao.Properties.Sguid.eq("sc-site-2")).unique().getDecimalN(), 1e-9);
    }

    @Test
    public void recheckListsTheLastSubTasksOpenProblems() {
        start("u-insp-1", 1);
        List<JsonObject> subTasks = server.server().records("subtask");
        JsonObject st1 = null;
        for (JsonObject s : subTasks) if ("st-1".equals(s.get("textA").getAsString())) st1 = s;
        // selectSubTask is called directly because st-1 is not in today's list; the record is
        // parsed with the same date format the records use.
        fragment.selectSubTask(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create().fromJson(st1, ArchiveInfo.class));
        ServerRule.await(() -> "已结束".equals(text(fragment.getView(), R.id.tv_subtask_status_bar)));
        view(R.id.ln_patrol_problem_recheck).performClick();
        // The label ending in 个已复核 marks the recheck list as loaded.
        ServerRule.await(() -> text(dialog().getWindow().getDecorView(), R.id.tv_start_time).endsWith("个已复核"));
        assertEquals("张巡查\n共1个问题", text(dialog().getWindow().getDecorView(), R.id.tv_executors));
        assertEquals(1, ((RecyclerView) dialog().findViewById(R.id.rv_dialog_problem_list_main)).getAdapter().getItemCount());
    }

    @Test
    public void iconsOpenTheirScreens() {
        start("u-insp-1", 1);
        open("朱泾镇安置房二期工地巡查");
        view(R.id.ln_patrol_navi).performClick();
        // Without the map app installed, navigation only shows this toast.
        assertEquals("请安装高德地图来启用导航功能", ShadowToast.getTextOfLatestToast());
        view(R.id.ln_patrol_promiss).performClick();
        Intent promise = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PromiseActivity.class.getName(), promise.getComponent().getClassName());
        assertEquals("in-3", ((UserProfile) promise.getSerializableExtra("inspectionCurrent")).getSessionId());
        view(R.id.ln_patrol_rate).performClick();
        Intent rate = nextStarted();
        assertEquals(GradeActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals("in-3", rate.getStringExtra("inspectionGuid"));
        view(R.id.ln_patrol_edit).performClick();
        Intent edit = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ScenseDetailActivity.class.getName(), edit.getComponent().getClassName());
        // Even a cancelled scene edit leads to the restart prompt checked next.
        shadowOf(host).receiveResult(edit, Activity.RESULT_CANCELED, null);
        assertEquals("app重启后才能更新修改后的场景信息，要现在退出吗？", text(dialog().getWindow().getDecorView(), android.R.id.message));
    }
}
