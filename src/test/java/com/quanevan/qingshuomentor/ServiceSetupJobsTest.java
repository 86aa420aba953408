/*
 * Walks a signed-in mentor through the mine tab's service and article screens under Robolectric,
 * with the in-process backend routes acting as the server. It covers per-method and pour-out
 * prices, the lock after a price change, keyed price input, sorting and removing service menus,
 * creating and editing discounted plans, and writing, drafting, publishing, editing and deleting
 * articles. Each test seeds route tables (prices, packages, articles), opens a screen through
 * openFromMine, drives views with click or tap, and waits with await because answers arrive
 * asynchronously. Results are checked both on screen (toasts, row counts, view text) and in the
 * route data the screens changed. The helpers at the end reach a tab's page, lay out a list to get
 * a row, and count only data rows.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.lastToast;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.module.chat.activity.SelectServerActivity;
import com.quanevan.qingshuomentor.module.regitser.RegisterJobsTest;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.view.RichEditor;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cloud.upload.ImageUploader;
import app.database.DaoManager;
import app.recycler.adapter.FasterAdapter;
import backend.BackendServer;
import backend.ChatRoutes;
import backend.LoginRoutes;
import backend.MineRoutes;
import backend.ServiceSetRoutes;

/**
 * Service setup and articles, from the mine tab: consultation and pour-out prices, service menus,
 * discounted plans, writing an article (draft, cover, labels, publish) and managing my articles.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSetupJobsTest {

    /**
     * Starts the backend once for the whole class.
     */
    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        // The route tables the tests fill are static, so each test starts from StartFlow.fresh
        // rather than from what the previous test left.
        StartFlow.fresh();
    }

    @Test
    public void pricesPerMethodAndThePourOutPriceAreSet() {
        // The mentor's user record; its id keys the price, package and article data seeded below.
        Map<String, Object> mentor = mentor();
        // Turning pouroutService on before opening makes the pour-out tab show its open container,
        // as checked further down.
        MineRoutes.serviceSetUp(mentor).put("pouroutService", 1);
        Activity prices = openFromMine(R.id.tv_price_set);
        View consult = page(prices, 0);
        RecyclerView rows = consult.findViewById(R.id.recycler_content);
        await(() -> count(rows) == 3);
        // Row 0 at 0.3 is under the 0.5-per-minute floor, so confirm is refused with a toast and
        // no rule dialog.
        typePrice(rows, 0, "0.3");
        typePrice(rows, 1, "2");
        typePrice(rows, 2, "1.5");
        tap(consult.findViewById(R.id.tv_confirm));
        assertEquals("咨询单价不得低于0.5元/分钟", lastToast());
        // Raising row 0 to 3 updates the derived total in et_time_content to 60.00 straight away,
        // before anything is submitted.
        typePrice(rows, 0, "3");
        assertEquals("60.00", ((TextView) consult.findViewById(R.id.et_time_content)).getText().toString());
        tap(consult.findViewById(R.id.tv_confirm));
        confirmRule();
        await(() -> "提交成功".equals(lastToast()));
        // Saved prices come back in row order: row 0 at 3.0 and row 2 at 1.5.
        List<Map<String, Object>> set = ChatRoutes.prices(mentor.get("id"));
        assertEquals(3, set.size());
        assertEquals(3.0, set.get(0).get("price"));
        assertEquals(1.5, set.get(2).get("price"));

        // the pour-out tab: nothing picked is refused, a picked price is kept
        click(prices, R.id.tab_dynamic);
        // The second tab's fragment is page index 1.
        View pour = page(prices, 1);
        RecyclerView steps = pour.findViewById(R.id.recycler_content);
        await(() -> count(steps) == ServiceSetRoutes.POUR_PRICES.length);
        assertEquals(View.VISIBLE, pour.findViewById(R.id.ll_open_container).getVisibility());
        // Confirming with no row picked still passes through the rule dialog and is refused only
        // after it.
        tap(pour.findViewById(R.id.tv_confirm));
        confirmRule();
        await(() -> "请选择倾诉价格".equals(lastToast()));
        // Picking row 2 stores 3.0 as this mentor's pour-out price, per the check below.
        tap(row(steps, 2));
        tap(pour.findViewById(R.id.tv_confirm));
        confirmRule();
        await(() -> "修改成功!".equals(lastToast()));
        assertEquals(3.0, ServiceSetRoutes.pourPrices().get(mentor.get("id")), 0);
    }

    @Test
    public void aChangedPriceIsLockedForTheRuleDays() {
        Map<String, Object> mentor = mentor();
        Activity prices = openFromMine(R.id.tv_price_set);
        View consult = page(prices, 0);
        RecyclerView rows = consult.findViewById(R.id.recycler_content);
        await(() -> count(rows) == 3);
        // All three rows at 2 pass the floor, so this first change is accepted and starts the
        // lock.
        for (int i = 0; i < 3; i++) typePrice(rows, i, "2");
        tap(consult.findViewById(R.id.tv_confirm));
        confirmRule();
        await(() -> "提交成功".equals(lastToast()));
        // a second change within the days: the rule is told, it offers no way to send, and nothing is sent
        typePrice(rows, 0, "5");
        tap(consult.findViewById(R.id.tv_confirm));
        Dialog rule = rule();
        // During the lock the dialog names PRICE_DAYS and hides its confirm button, so cancel is
        // the only way out.
        assertTrue(tree(rule.getWindow().getDecorView()).contains(ServiceSetRoutes.PRICE_DAYS + "天，您当前无法修改价格"));
        assertEquals(View.GONE, rule.findViewById(R.id.btn_confirm).getVisibility());
        tap(rule.findViewById(R.id.btn_cancel));
        // Row 0 stays at 2.0, not the 5 typed afterwards.
        assertEquals(2.0, ChatRoutes.prices(mentor.get("id")).get(0).get("price"));
        // the pour-out tab says when the service is off
        click(prices, R.id.tab_dynamic);
        View pour = page(prices, 1);
        // Without pouroutService set, the not-open container shows instead.
        await(() -> pour.findViewById(R.id.ll_not_open_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPriceTypedKeyByKeyKeepsItsDigits() {
        Map<String, Object> mentor = mentor();
        Activity prices = openFromMine(R.id.tv_price_set);
        View consult = page(prices, 0);
        RecyclerView rows = consult.findViewById(R.id.recycler_content);
        await(() -> count(rows) == 3);
        for (int i = 0; i < 3; i++) typePrice(rows, i, "2");
        EditText price = row(rows, 0).findViewById(R.id.et_price_content);
        // Emptied so the keys below go in one at a time from nothing.
        price.setText("");
        // a third decimal is cut off, and the next key goes on at the end
        for (char key : "1.2345".toCharArray()) price.getText().insert(price.getSelectionStart(), String.valueOf(key));
        assertEquals("1.23", price.getText().toString());
        // a dot typed inside the number is taken out again
        price.setSelection(3);
        // Inserting a dot at index 3 would give 1.2.3; it is removed again, leaving 1.23.
        price.getText().insert(3, ".");
        assertEquals("1.23", price.getText().toString());
        // a key that is no digit is not taken (the call row's price also reckons its 30 minutes)
        EditText call = row(rows, 1).findViewById(R.id.et_price_content);
        // The minus sign is rejected, leaving the 2 typed earlier.
        call.append("-");
        assertEquals("2", call.getText().toString());
        tap(consult.findViewById(R.id.tv_confirm));
        confirmRule();
        await(() -> "提交成功".equals(lastToast()));
        // The filtered 1.23 is what gets saved for row 0.
        assertEquals(1.23, ChatRoutes.prices(mentor.get("id")).get(0).get("price"));
    }

    @Test
    public void serviceMenusAreSortedTakenOffAndDeleted() {
        Object id = mentor().get("id");
        List<Map<String, Object>> menus = ChatRoutes.packages(id);
        // Seeded straight into the mentor's list: A and B on sale (status 1), C taken off (status
        // 0).
        menus.add(menu(1, "A方案", 1));
        menus.add(menu(2, "B方案", 1));
        menus.add(menu(3, "C方案", 0));
        Activity set = openFromMine(R.id.tv_service_set);
        RecyclerView onSale = page(set, 0).findViewById(R.id.recycler_content);
        RecyclerView off = page(set, 1).findViewById(R.id.recycler_content);
        await(() -> count(onSale) == 2 && count(off) == 1);
        // 4.8折 follows from menu(): a unitPrice of 48 over a marketPrice of 100 is 0.48, shown as
        // 4.8.
        assertTrue(tree(onSale).contains("A方案") && tree(onSale).contains("4.8折"));

        // drag B above A, then save the order
        click(set, R.id.sort);
        // In sort mode the button reads 完成, and the next click on it saves the order.
        assertEquals("完成", ((TextView) set.findViewById(R.id.sort)).getText().toString());
        // what the list's drag helper reports when B's row is dropped on A's
        ((FasterAdapter<?>) onSale.getAdapter()).onItemMoved(1, 0);
        click(set, R.id.sort);
        await(() -> "success".equals(lastToast()));
        assertEquals("B方案", menus.get(0).get("title"));

        // take A off: both lists reload
        tap(row(onSale, 1).findViewById(R.id.tv_update));
        await(() -> count(off) == 2 && count(onSale) == 1);
        assertEquals("修改成功！", lastToast());
        // A is now index 1 of the route list, and taking it off sets its status to 0.
        assertEquals(0, menus.get(1).get("status"));
        // delete C from the taken-off ones
        int c = tree(row(off, 0)).contains("C方案") ? 0 : 1;
        tap(row(off, c).findViewById(R.id.tv_del));
        await(() -> count(off) == 1);
        // Deleting removes C from the route list itself, leaving A and B.
        assertEquals(2, menus.size());
        assertFalse(tree(off).contains("C方案"));
    }

    @Test
    public void aDiscountedPlanIsCreatedAndEdited() {
        Object id = mentor().get("id");
        // A video price of 2.0 for each unit minute is seeded as method 1; the plan screen's price
        // field then reads 2.
        ChatRoutes.prices(id).add(map("id", 1, "methodId", 1, "method", "视频", "price", 2.0, "minMinutes", 10, "unitMinutes", 1));
        Activity set = openFromMine(R.id.tv_service_set);
        click(set, R.id.add);
        Activity plan = next(set);
        RecyclerView methods = plan.findViewById(R.id.recycler_content);
        await(() -> count(methods) == 3);
        assertEquals("2", ((TextView) plan.findViewById(R.id.et_price)).getText().toString());
        pickFirstType(plan);
        // These sixteen characters exceed the 15-character limit, so confirm is refused.
        StartFlow.type(plan, R.id.et_service_name, "一二三四五六七八九十一二三四五六");
        StartFlow.type(plan, R.id.et_discount, "1");
        StartFlow.type(plan, R.id.et_less_buy, "3");
        click(plan, R.id.tv_confirm);
        assertEquals("方案名不得超过15个字~", lastToast());
        StartFlow.type(plan, R.id.et_service_name, "周末特惠");
        click(plan, R.id.tv_confirm);
        // Discount 1 gives 60 x 0.1 = 6 per 30 minutes, below the floor of 15.
        assertEquals("折扣单价不得低于15元/30分钟", lastToast());
        StartFlow.type(plan, R.id.et_discount, "8");
        // The 30-minute market price is 2 x 30 = 60, and discount 8 gives 60 x 0.8 = 48.00; these
        // are the marketPrice and unitPrice saved below.
        assertEquals("48.00元/30分钟", ((TextView) plan.findViewById(R.id.tv_single_discount_price)).getText().toString());
        click(plan, R.id.tv_confirm);
        await(() -> "编辑成功！".equals(lastToast()));
        Map<String, Object> made = ChatRoutes.packages(id).get(0);
        assertEquals(60.0, made.get("marketPrice"));
        assertEquals(48.0, made.get("unitPrice"));
        // The category comes from the first service type picked.
        assertEquals("婚姻情感", made.get("category"));

        // the new plan is on sale; edit its discount from the list
        RecyclerView onSale = page(set, 0).findViewById(R.id.recycler_content);
        await(() -> count(onSale) == 1);
        tap(row(onSale, 0).findViewById(R.id.tv_edit));
        Activity edit = next(set);
        // The edit screen reloads the plan, and its price reading 2 shows that the load has
        // finished.
        await(() -> ((TextView) edit.findViewById(R.id.et_price)).getText().toString().equals("2"));
        assertEquals("周末特惠", ((TextView) edit.findViewById(R.id.et_service_name)).getText().toString());
        StartFlow.type(edit, R.id.et_discount, "9");
        click(edit, R.id.tv_confirm);
        // Discount 9 gives 60 x 0.9 = 54.0, written into the same package map; the count check
        // confirms no second package was added.
        await(() -> Double.valueOf(54.0).equals(made.get("unitPrice")));
        assertEquals(1, ChatRoutes.packages(id).size());
    }

    @Test
    public void aPlanNeedsThePriceOfItsMethod() {
        Activity set = openFromMine(R.id.tv_service_set);
        RecyclerView onSale = page(set, 0).findViewById(R.id.recycler_content);
        // count returns -1 until the list has an adapter, so this waits for the empty list to be
        // bound, not just for the screen to open.
        await(() -> count(onSale) == 0);
        click(set, R.id.add);
        Activity plan = next(set);
        RecyclerView methods = plan.findViewById(R.id.recycler_content);
        await(() -> count(methods) == 3);
        pickFirstType(plan);
        StartFlow.type(plan, R.id.et_service_name, "周末特惠");
        StartFlow.type(plan, R.id.et_price, "2");
        StartFlow.type(plan, R.id.et_discount, "8");
        StartFlow.type(plan, R.id.et_less_buy, "3");
        click(plan, R.id.tv_confirm);
        // With no price seeded for video, the plan is refused even though its own price field is
        // filled.
        await(() -> "请先设置视频服务的价格".equals(lastToast()));
        assertTrue(ChatRoutes.packages(mentor().get("id")).isEmpty());
    }

    @Test
    public void theChatsPaymentRequestOpensTheServiceSetup() {
        MainActivity main = loggedIn();
        Map<String, Object> client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
        // Opens the payment screen for the mentor and for the client account seeded by the login
        // routes.
        SelectServerActivity.start(main, String.valueOf(mentor().get("id")), String.valueOf(client.get("id")),
                String.valueOf(client.get("imAccount")));
        Activity payment = next(main);
        click(payment, R.id.tv_set_plan);
        // The set-plan link leads to the service setup screen, checked by its class name.
        assertEquals("ServiceSetActivity", next(payment).getClass().getSimpleName());
    }

    @Test
    public void anArticleIsWrittenKeptAsADraftReopenedAndPublished() throws Exception {
        Activity journals = openFromMine(R.id.btn_journal);
        click(journals, R.id.tv_write);
        Activity editor = next(journals);
        click(editor, R.id.tv_next);
        // Without a title, the next step is refused.
        assertEquals("请输入文章标题", lastToast());
        StartFlow.type(editor, R.id.tv_title, "写给焦虑的你");
        // a photo for the text goes to the cloud storage; the text as the editor then holds it
        await(() -> ImageUploader.getInstance().context == editor);
        click(editor, R.id.button_image);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        RegisterJobsTest.pickPhoto(editor, RegisterJobsTest.photo("body.jpg"));
        await(() -> BackendServer.table("cos_objects").size() == 1);
        // The photo's URL is built from the name of the single stored object.
        String photo = BackendServer.baseUrl() + "cos/object?name=" + BackendServer.table("cos_objects").keySet().iterator().next();
        String text = "<p>焦虑时先深呼吸。</p><img src=\"" + photo + "\">";
        ((RichEditor) editor.findViewById(R.id.rich_Editor)).setHtml(text);

        // leaving keeps it as the local draft
        Toolbar bar = editor.findViewById(R.id.title_bar);
        // The navigation button is found by type, as the ImageButton child of the toolbar.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) tap(bar.getChildAt(i));
        }
        // btn_1 of the leave dialog keeps the draft; the editor finishes and the title sits in the
        // draft table's nickname column.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_1));
        assertTrue(editor.isFinishing());
        assertEquals("写给焦虑的你", DaoManager.getInstance().getJournalEditEntryDao().loadAll().get(0).getNickname());

        // writing again offers the draft
        click(journals, R.id.tv_write);
        // Writing again first asks about the draft, and btn_1 reopens it with its title and HTML.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_1));
        Activity again = next(journals);
        assertEquals("写给焦虑的你", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(text, ((RichEditor) again.findViewById(R.id.rich_Editor)).getHtml());
        click(again, R.id.tv_next);
        Activity info = next(again);
        // the cover: the text's photo at first, then one picked and cropped
        assertEquals(View.GONE, info.findViewById(R.id.ll_camera_container).getVisibility());
        await(() -> ImageUploader.getInstance().context == info);
        click(info, R.id.image_header);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        RegisterJobsTest.pickPhoto(info, RegisterJobsTest.photo("cover.jpg"));
        Activity cropper = next(info);
        click(cropper, R.id.btn_confirm);
        // Robolectric does not pass activity results between started screens by itself, so the
        // crop result is handed to the info screen here.
        shadowOf(info).receiveResult(cropper.getIntent(), shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // A second stored object means the cropped cover was uploaded.
        await(() -> BackendServer.table("cos_objects").size() == 2);
        // a category, one of its labels and keywords
        RecyclerView categories = info.findViewById(R.id.recycler_content_parent);
        RecyclerView labels = info.findViewById(R.id.recycler_content_child);
        await(() -> count(categories) == 3);
        // Category row 0 and label row 1 are saved together as 1,12.
        tap(row(categories, 0));
        tap(row(labels, 1));
        StartFlow.type(info, R.id.tv_keyword, "焦虑,情绪");
        // Publish becomes selected only once the needed fields are filled.
        await(() -> info.findViewById(R.id.tv_publish).isSelected());
        click(info, R.id.tv_publish);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        await(() -> "文章创建成功".equals(lastToast()));
        Map<String, Object> article = MineRoutes.articles().values().iterator().next();
        assertEquals("写给焦虑的你", article.get("title"));
        assertEquals(text, article.get("content"));
        assertEquals("1,12", article.get("categories"));
        assertEquals("焦虑,情绪", article.get("keyword"));
        // The saved cover is the cropped upload, not the photo in the text.
        assertFalse(photo.equals(article.get("coverUrl")));
        // A new article starts at status 0, which the list shows as under review.
        assertEquals(0, article.get("status"));
        RecyclerView mine = journals.findViewById(R.id.recycler_content);
        await(() -> count(mine) == 1 && tree(mine).contains("审核中"));
    }

    @Test
    public void myArticlesByReviewStateAreEditedAndDeleted() {
        Object id = mentor().get("id");
        String cover = BackendServer.baseUrl() + "cos/object?name=cover.jpg";
        // Statuses 0, 1 and 2 with updatedAt 3000, 2000 and 1000: the list shows them in that
        // order, so the one under review is row 0 and the refused one row 2.
        for (Object[] a : new Object[][]{{101L, "审核中的文章", 0, 3000L}, {102L, "已发布的文章", 1, 2000L}, {103L, "未通过的文章", 2, 1000L}}) {
            MineRoutes.articles().put(String.valueOf(a[0]), map("id", a[0], "teacherId", id, "title", a[1], "status", a[2],
                    "updatedAt", a[3], "content", "<p>旧正文</p>", "coverUrl", cover, "categories", "1,11",
                    "keyword", "旧", "reason", "含有广告", "browseNumber", 0));
        }
        Activity journals = openFromMine(R.id.btn_journal);
        RecyclerView list = journals.findViewById(R.id.recycler_content);
        await(() -> count(list) == 3);
        assertTrue(tree(row(list, 0)).contains("审核中") && tree(row(list, 2)).contains("审核失败"));
        // one under review is seen as it was sent
        tap(row(list, 0).findViewById(R.id.ll_container));
        assertEquals("JournalExamineActivity", next(journals).getClass().getSimpleName());

        // the refused one: edited with the reason shown, and sent for review again
        tap(row(list, 2).findViewById(R.id.ll_container));
        // The refused article's dialog offers tv_submit to edit it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        Activity edit = next(journals);
        // pageData is set once the article's details arrive; before that the notice and fields are
        // not filled.
        await(() -> field(edit, "pageData") != null);
        assertTrue(tree(edit.findViewById(R.id.fl_notice_container)).contains("含有广告"));
        StartFlow.type(edit, R.id.tv_title, "改过的文章");
        click(edit, R.id.tv_next);
        Activity info = next(edit);
        assertEquals(View.GONE, info.findViewById(R.id.ll_camera_container).getVisibility());
        RecyclerView categories = info.findViewById(R.id.recycler_content_parent);
        await(() -> count(categories) == 3);
        // Category row 1 with label row 0 gives 2,21.
        tap(row(categories, 1));
        tap(row(info.findViewById(R.id.recycler_content_child), 0));
        click(info, R.id.tv_publish);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        await(() -> "文章修改成功".equals(lastToast()));
        Map<String, Object> edited = MineRoutes.articles().get("103");
        assertEquals("改过的文章", edited.get("title"));
        assertEquals("2,21", edited.get("categories"));
        // Editing sends the article back to review, at status 0.
        assertEquals(0, edited.get("status"));

        // the list comes again, the edited one first; the published one is deleted
        await(() -> count(list) == 3 && tree(row(list, 0)).contains("改过的文章"));
        tap(row(list, 2).findViewById(R.id.ll_container));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_del));
        await(() -> count(list) == 2);
        assertEquals("删除成功!", lastToast());
        assertFalse(MineRoutes.articles().containsKey("102"));
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> menu(long id, String title, int status) {
        // One package for method 1 with marketPrice 100 and unitPrice 48; status 1 puts it on sale
        // and 0 takes it off.
        return map("id", id, "title", title, "methodId", 1, "method", "视频", "time", 1800, "minTime", 2,
                "marketPrice", 100.0, "unitPrice", 48.0, "status", status, "category", "婚姻情感",
                "mentalCategoryId", 1, "salesVolume", 0, "updatedAt", System.currentTimeMillis());
    }

    static Map<String, Object> mentor() {
        return LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
    }

    /** Logs in, opens the mine tab and taps one of its entries; the screen it opens. */
    static Activity openFromMine(int entry) {
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        // The mine tab's entries exist only after its fragment builds its views, so the click
        // waits for the view.
        await(() -> main.findViewById(entry) != null);
        click(main, entry);
        return next(main);
    }

    /** The view of the host's page (a tab's fragment). */
    static View page(Activity host, int index) {
        // Fragments are taken in the manager's order; the wait covers a page not yet added or with
        // no view yet.
        List<Fragment> pages = ((FragmentActivity) host).getSupportFragmentManager().getFragments();
        await(() -> pages.size() > index && pages.get(index).getView() != null);
        return pages.get(index).getView();
    }

    /** A row of a list, after the list has laid its rows out. */
    static View row(RecyclerView list, int position) {
        // Measuring 1080 wide with unbounded height lets the list lay out every row; without it
        // there would be no view holder for the position, and the lookup would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the first service type; while the types are still on their way the screen asks to wait. */
    static void pickFirstType(Activity plan) {
        // Each pass clicks again, so the wait ends only on a click made after the types have
        // arrived and the type dialog shows its confirm button.
        await(() -> {
            click(plan, R.id.tv_type);
            Dialog types = ShadowDialog.getLatestDialog();
            return types.isShowing() && types.findViewById(R.id.btn_confirm) != null;
        });
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    /** A screen's own field (what it keeps of the server's answer). */
    static Object field(Object screen, String name) {
        try {
            // getDeclaredField looks only at the screen's own class, not its superclasses; a
            // missing field fails the test through AssertionError.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The data rows of a list (not its empty or load-more row). */
    static int count(RecyclerView list) {
        // Returns -1 when no adapter is set, so a wait for 0 rows does not pass before the list is
        // bound.
        return list.getAdapter() == null ? -1 : ((FasterAdapter<?>) list.getAdapter()).getDataCount();
    }

    /**
     * Sets the whole text at once, unlike typing key by key.
     */
    static void typePrice(RecyclerView rows, int position, String price) {
        ((TextView) row(rows, position).findViewById(R.id.et_price_content)).setText(price);
    }

    /** The rule's notice that a change locks the price for its days, confirmed. */
    private static void confirmRule() {
        Dialog rule = rule();
        // Before a change the notice states the PRICE_DAYS lock and shows confirm; during the lock
        // the same dialog hides it.
        assertTrue(tree(rule.getWindow().getDecorView()).contains("本次修改后，" + ServiceSetRoutes.PRICE_DAYS + "天内将无法修改价格"));
        assertEquals(View.VISIBLE, rule.findViewById(R.id.btn_confirm).getVisibility());
        tap(rule.findViewById(R.id.btn_confirm));
    }

    private static Dialog rule() {
        // Waits for a CommonDialog that is actually showing, since an earlier dialog may still be
        // the latest.
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void tap(View view) {
        // Idling the main looper after the click lets posted work and callbacks finish before the
        // next step reads the screen.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StartFlow.enableClicks();
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Reads alternating key/value pairs in order; an odd count throws at pairs[i + 1], and a
        // repeated key keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    @Test
    public void anArticleWithoutACoverTakesItsFirstPhotoWhateverItsKind() {
        // The content's first image is a PNG and its second a JPG; with an empty coverUrl, the
        // info screen's imagePath must be the PNG.
        String png = BackendServer.baseUrl() + "cos/object?name=a.png";
        String content = "<p><img src=\"" + png + "\"></p><p><img src=\"" + BackendServer.baseUrl() + "cos/object?name=b.jpg\"></p>";
        MineRoutes.articles().put("104", map("id", 104L, "teacherId", mentor().get("id"), "title", "无封面的文章", "status", 2,
                "updatedAt", 1000L, "content", content, "coverUrl", "", "categories", "1,11", "keyword", "旧",
                "reason", "含有广告", "browseNumber", 0));
        Activity journals = openFromMine(R.id.btn_journal);
        RecyclerView list = journals.findViewById(R.id.recycler_content);
        await(() -> count(list) == 1);
        tap(row(list, 0).findViewById(R.id.ll_container));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        Activity edit = next(journals);
        await(() -> field(edit, "pageData") != null);
        click(edit, R.id.tv_next);
        assertEquals(png, field(next(edit), "imagePath"));
    }
}
