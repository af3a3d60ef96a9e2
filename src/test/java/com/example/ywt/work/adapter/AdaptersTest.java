/*
 * Robolectric tests of the work adapters, each bound inside a plain Activity created in setUp.
 * Item lists are built from JSON with Gson, bound to a new RecyclerView and laid out so rows can
 * be read by position. The tests check the text, backgrounds and colours each code maps to, and
 * which position or value reaches the listeners. The shopping cart adapter is an expandable list
 * adapter instead, so its tests build group and child views by hand and trace how selection, count
 * changes and the number dialog change the total.
 */
package com.example.ywt.work.adapter;

import static com.example.ywt.TestUtil.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vehicle.util.PrefUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ywt.R;
import com.example.ywt.work.bean.CarBrandBean;
import com.example.ywt.work.bean.CarListBean;
import com.example.ywt.work.bean.CarTitleBean;
import com.example.ywt.work.bean.CarTypeSelectBean;
import com.example.ywt.work.bean.NewCarListBean;
import com.example.ywt.work.bean.ServiceHomeCompanyQueryBean;
import com.example.ywt.work.bean.ShoppingCarDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private Activity activity;
    /**
     * Collects the positions or codes passed to listeners. JUnit makes a new test instance for
     * each method, so the list starts empty in every test.
     */
    private final List<Integer> taps = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The TypeToken type keeps the element class, so Gson builds real bean objects instead of
     * maps. The cast to List<T> is unchecked.
     */
    private static <T> List<T> json(String text, Type type) {
        return new Gson().fromJson(text, type);
    }

    /**
     * The adapter is attached before its data is set, and layout(list) must follow, because a
     * RecyclerView creates no child rows until it is laid out.
     */
    private <T> RecyclerView bind(BaseQuickAdapter<T, ?> adapter, List<T> items) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(list);
        adapter.setNewData(items);
        layout(list);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource id that Robolectric records for the view's background, for
     * comparison with R.drawable ids. A view with no background fails here.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void carRowsShowPlateTypeStateAndAudit() {
        RecyclerView cars = bind(new CarAdpter(activity), json("[{\"carPlateNum\":\"京A1\",\"carPlateColor\":\"蓝色\"}]", new TypeToken<List<com.example.ywt.work.bean.CarBean.DataBean>>() { }.getType()));
        assertEquals("京A1", text(cars.getChildAt(0), R.id.tv_carname));
        assertEquals("车牌颜色:蓝色", text(cars.getChildAt(0), R.id.tv_cartype));
        // CarAdpter is expected to hide the state label entirely.
        assertEquals(View.GONE, cars.getChildAt(0).findViewById(R.id.tv_state).getVisibility());

        CarListadpter adapter = new CarListadpter(activity);
        adapter.setListener(taps::add);
        RecyclerView list = bind(adapter, json("[{\"carPlateNum\":\"京A1\",\"carType\":\"1\",\"carCurState\":\"0\",\"carStatus\":\"0\"},"
                + "{\"carPlateNum\":\"京A2\",\"carCurState\":\"1\",\"carStatus\":\"1\"},{\"carPlateNum\":\"京A3\",\"carType\":\"10\",\"carCurState\":\"2\",\"carStatus\":\"2\"},"
                + "{\"carPlateNum\":\"京A4\",\"carType\":\"2\",\"carCurState\":\"3\",\"carStatus\":\"3\"},{\"carPlateNum\":\"京A5\",\"carType\":\"2\",\"carCurState\":\"4\",\"carStatus\":\"0\"},"
                + "{\"carPlateNum\":\"京A6\",\"carType\":\"2\",\"carCurState\":\"9\"}]", new TypeToken<List<NewCarListBean.DataBean>>() { }.getType()));
        // These are the expected labels and backgrounds for carCurState 0 to 4 and then 9. State 9
        // is not a known state and is expected to read 待提交 on baocun_hui. For example, row 4 has
        // state 4 and must show 已选中 on yixuanzhong.
        String[] states = {"在库", "派出", "保养维修", "封存", "已选中", "待提交"};
        int[] backgrounds = {R.drawable.baocun, R.drawable.yitijiao, R.drawable.yitijiao_hui, R.drawable.baocun_hui, R.drawable.yixuanzhong, R.drawable.baocun_hui};
        String[] audits = {"待提交", "待审核", "已审核", "已驳回"};
        for (int i = 0; i < 6; i++) {
            View row = list.getChildAt(i);
            assertEquals(states[i], text(row, R.id.tv_state));
            assertEquals(backgrounds[i], background(row.findViewById(R.id.tv_state)));
            // Only the first four rows are checked for audit text, for carStatus 0 to 3 in order.
            if (i < 4) {
                assertEquals("车辆审核状态:" + audits[i], text(row, R.id.tv_checkstate));
            }
        }
        // carType 1 reads 轿车, and a row without carType reads 未输入.
        assertEquals("轿车", text(list.getChildAt(0), R.id.tv_cartype));
        assertEquals("未输入", text(list.getChildAt(1), R.id.tv_cartype));
        // The delete icon reports its adapter position, here 5, to the listener set through
        // setListener.
        list.getChildAt(5).findViewById(R.id.iv_delete).performClick();
        assertEquals(List.of(5), taps);

        // After the data is replaced, an unknown carType 99 reads 未输入 and a missing carStatus
        // leaves the audit text empty. The delete tap now reports position 0.
        adapter.setNewData(json("[{\"carPlateNum\":\"京A7\",\"carType\":\"99\",\"carCurState\":\"0\"}]", new TypeToken<List<NewCarListBean.DataBean>>() { }.getType()));
        layout(list);
        assertEquals("未输入", text(list.getChildAt(0), R.id.tv_cartype));
        assertEquals("", text(list.getChildAt(0), R.id.tv_checkstate));
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(List.of(5, 0), taps);
    }

    @Test
    public void titleChipTapSelectsItAlone() {
        CarShengMingZhouQiTitleAdapter adapter = new CarShengMingZhouQiTitleAdapter(activity);
        RecyclerView list = bind(adapter, json("[{\"contetn\":\"全部\",\"select\":true},{\"contetn\":\"在库\"}]", new TypeToken<List<CarTitleBean>>() { }.getType()));
        // Tapping chip 1 must clear chip 0, so only one chip stays selected. The list is laid out
        // again so the rows are rebound with the new state.
        list.getChildAt(1).findViewById(R.id.tv_name).performClick();
        layout(list);
        assertFalse(adapter.getData().get(0).isSelect());
        assertTrue(adapter.getData().get(1).isSelect());
        TextView chosen = list.getChildAt(1).findViewById(R.id.tv_name);
        // The chosen chip uses xuanzhong with color_e6FF4743 text, and the other chip uses
        // weixuanzhong.
        assertEquals(R.drawable.xuanzhong, background(chosen));
        assertEquals(activity.getResources().getColor(R.color.color_e6FF4743), chosen.getCurrentTextColor());
        assertEquals(R.drawable.weixuanzhong, background(list.getChildAt(0).findViewById(R.id.tv_name)));
    }

    @Test
    public void typeGroupsListTheirChildrenAndATapChoosesOne() {
        RecyclerView list = bind(new CarTypeSelectAdapter(activity), json("[{\"catType\":\"品牌\",\"beans\":[{\"name\":\"大众\"},{\"name\":\"丰田\"}]},{\"catType\":\"车型\",\"beans\":[{\"name\":\"轿车\"}]}]",
                new TypeToken<List<CarTypeSelectBean>>() { }.getType()));
        View group = list.getChildAt(0);
        assertEquals("品牌", text(group, R.id.title));
        // Each group row holds its own child RecyclerView, which needs a separate layout before
        // its rows exist.
        RecyclerView children = group.findViewById(R.id.rv_children);
        layout(children);
        assertEquals(2, children.getChildCount());
        assertEquals("丰田", text(children.getChildAt(1), R.id.tv_name));
        children.getChildAt(1).performClick();
        layout(children);
        // The tapped child, 丰田, is expected in #2669E8, and group 1's child adapter holds only its
        // own single item.
        assertEquals(Color.parseColor("#2669E8"), ((TextView) children.getChildAt(1).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals(1, ((RecyclerView) list.getChildAt(1).findViewById(R.id.rv_children)).getAdapter().getItemCount());
    }

    @Test
    public void monitoringRowsShowStatesExpandAndRunTheirActions() {
        CarJianKongListadpter adapter = new CarJianKongListadpter();
        // Each action adds a different tens digit plus the position. So 11, 21, 31 and 41 show
        // that all four actions fired for row 1, in icon order.
        adapter.listener = new CarJianKongListadpter.DeviceOperateListener() {
            public void onPrimaryAction(int position) { taps.add(10 + position); }
            public void onSecondaryAction(int position) { taps.add(20 + position); }
            public void onTertiaryAction(int position) { taps.add(30 + position); }
            public void onQuaternaryAction(int position) { taps.add(40 + position); }
        };
        RecyclerView list = bind(adapter, json("[{\"carNum\":\"京A1\",\"deviceState\":\"0\"},{\"carNum\":\"京A2\",\"deviceState\":\"1\"},{\"carNum\":\"京A3\",\"deviceState\":\"2\"}]",
                new TypeToken<List<CarListBean>>() { }.getType()));
        // deviceState 0, 1 and 2 map to 未安装, 运行中 and 未运行, and only the running state uses bg_run.
        String[] states = {"未安装", "运行中", "未运行"};
        int[] backgrounds = {R.drawable.bg_not, R.drawable.bg_run, R.drawable.bg_not};
        for (int i = 0; i < 3; i++) {
            assertEquals(states[i], text(list.getChildAt(i), R.id.tv_devicestate));
            assertEquals(backgrounds[i], background(list.getChildAt(i).findViewById(R.id.rl_bg)));
        }
        View row = list.getChildAt(1);
        assertEquals(View.GONE, row.findViewById(R.id.ll_function).getVisibility());
        // The function panel starts hidden, and tapping ll_more expands it. The row is fetched
        // again after layout because rebinding may put a different view at that position.
        row.findViewById(R.id.ll_more).performClick();
        layout(list);
        row = list.getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_function).getVisibility());
        // The expanded row's arrow is expected to show the up drawable.
        assertEquals(R.drawable.up, shadowOf(((ImageView) row.findViewById(R.id.iv_checked)).getDrawable()).getCreatedFromResId());
        for (int id : new int[]{R.id.iv_dianhuo, R.id.iv_gonggao, R.id.iv_location, R.id.iv_gps}) {
            row.findViewById(id).performClick();
        }
        assertEquals(List.of(11, 21, 31, 41), taps);
    }

    @Test
    public void companyRowsShowImagePhoneNameAndAddress() throws Exception {
        // storeImg points to a local PNG so the image can load from disk. The second row has only
        // a company name.
        java.io.File file = new java.io.File(activity.getCacheDir(), "store.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(6, 6, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView list = bind(new AddGongGaoAdapter() { }, json("[{\"storeImg\":\"" + file.getPath() + "\",\"companyPhone\":\"010-1\",\"companyName\":\"修理厂\",\"companyAddress\":\"北京\"},{\"companyName\":\"车行\"}]",
                new TypeToken<List<ServiceHomeCompanyQueryBean.DataBean>>() { }.getType()));
        View row = list.getChildAt(0);
        assertEquals("010-1", text(row, R.id.tv_phone));
        assertEquals("修理厂", text(row, R.id.tv_companyname));
        assertEquals("北京", text(row, R.id.tv_address));
        assertNotNull(((ImageView) row.findViewById(R.id.iv_companyimg)).getDrawable());
        assertEquals("车行", text(list.getChildAt(1), R.id.tv_companyname));
    }

    /**
     * Builds a cart with one store and two goods, none selected: g1 at 100 times 1 and g2 at 50
     * times 2. The brand map is saved under data and keyed by dataCode, which lets the adapter
     * turn carBrand B1 into 大众 and carSeries S1 into 朗逸.
     */
    private NewShoppingCarAdapter2 cart(TextView total, ImageView selectAll) {
        Map<String, CarBrandBean.DataBean> brands = new HashMap<>();
        for (CarBrandBean.DataBean brand : AdaptersTest.<CarBrandBean.DataBean>json("[{\"dataCode\":\"B1\",\"name\":\"大众\"},{\"dataCode\":\"S1\",\"name\":\"朗逸\"}]", new TypeToken<List<CarBrandBean.DataBean>>() { }.getType())) {
            brands.put(brand.getDataCode(), brand);
        }
        PrefUtils.putMap(brands, "data");
        // total receives the sum of the selected goods, and selectAll shows the select-all tick.
        // The other views passed to the constructor are not read by these tests.
        NewShoppingCarAdapter2 adapter = new NewShoppingCarAdapter2(activity, new LinearLayout(activity), selectAll, new Button(activity), new RelativeLayout(activity), total, "", "1");
        adapter.setSelectVisible(true);
        adapter.setGoodsData(json("[{\"store_id\":\"1\",\"store_name\":\"一店\",\"goods\":[{\"goods_id\":\"g1\",\"goods_name\":\"车A\",\"goods_price\":\"100\",\"goods_num\":\"1\",\"carType\":\"1\",\"carSeries\":\"S1\",\"carBrand\":\"B1\"},"
                + "{\"goods_id\":\"g2\",\"goods_name\":\"车B\",\"goods_price\":\"50\",\"goods_num\":\"2\",\"carType\":\"10\",\"carSeries\":\"S1\",\"carBrand\":\"B1\"}]}]",
                new TypeToken<List<ShoppingCarDataBean.DatasBean>>() { }.getType()));
        return adapter;
    }

    @Test
    public void cartBindsAndSelectionAndNumbersUpdateTheTotal() {
        TextView total = new TextView(activity);
        ImageView selectAll = new ImageView(activity);
        NewShoppingCarAdapter2 adapter = cart(total, selectAll);
        ExpandableListView parent = new ExpandableListView(activity);
        parent.setAdapter(adapter);
        // No AdapterView lays these out, so group and child views are requested straight from the
        // adapter with a null convertView.
        View store = adapter.getGroupView(0, true, null, parent);
        View first = adapter.getChildView(0, 0, false, null, parent);
        View second = adapter.getChildView(0, 1, true, null, parent);
        assertEquals("一店", text(store, R.id.tv_store_name));
        // The brand name is appended to the goods name, carType 1 and 10 read 轿车 and 小型客车, and the
        // series name fills tv_name.
        assertEquals("车A (大众)", text(first, R.id.tv_companyName));
        assertEquals("(轿车)", text(first, R.id.car_type));
        assertEquals("(小型客车)", text(second, R.id.car_type));
        assertEquals("朗逸", text(first, R.id.tv_name));
        assertEquals("¥100", text(first, R.id.tv_price_value));
        assertEquals(R.drawable.tick_unselect, shadowOf(((ImageView) first.findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId());

        // Trace of the total: selecting g1 gives 100 times 1, or 100. Adding one to g1 makes its
        // count 2 and the total 200. Selecting the whole store adds g2 at 50 times 2, giving 300,
        // and sets the select-all tick.
        first.findViewById(R.id.iv_select).performClick();
        assertEquals("¥100.0", total.getText().toString());
        first.findViewById(R.id.iv_edit_add).performClick();
        assertEquals("¥200.0", total.getText().toString());
        // The group view is rebound through getGroupView, with the old view as convertView, before
        // the store tap.
        store = adapter.getGroupView(0, true, store, parent);
        store.findViewById(R.id.ll).performClick();
        assertEquals("¥300.0", total.getText().toString());
        assertEquals(R.drawable.tick_select, shadowOf(selectAll.getDrawable()).getCreatedFromResId());

        adapter.getChildView(0, 1, true, second, parent).findViewById(R.id.tv_edit_buy_number).performClick();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("2", input.getText().toString());
        // A non-numeric count must leave goods_num at 2. A valid 5 closes the dialog and gives 200
        // plus 50 times 5, which is 450.
        input.setText("abc");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_zuogong).performClick();
        assertEquals("2", adapter.goodsData.get(0).getGoods().get(1).getGoods_num());
        adapter.getChildView(0, 1, true, second, parent).findViewById(R.id.tv_edit_buy_number).performClick();
        input = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        input.setText("5");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_zuogong).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("¥450.0", total.getText().toString());

        // tv_select_driver is expected to pass the group position as a string, here 0.
        adapter.setListener(selected -> taps.add(Integer.parseInt(selected)));
        adapter.getGroupView(0, true, store, parent).findViewById(R.id.tv_select_driver).performClick();
        assertEquals(List.of(0), taps);
    }

    @Test
    public void cartRules() {
        TextView total = new TextView(activity);
        NewShoppingCarAdapter2 adapter = cart(total, new ImageView(activity));
        ExpandableListView parent = new ExpandableListView(activity);
        View first = adapter.getChildView(0, 0, false, null, parent);
        // Subtracting at count 1 keeps the count at 1. The total is refreshed to ¥0.0 because
        // nothing is selected yet. Selecting g2 then gives 50 times 2, or 100.
        first.findViewById(R.id.iv_edit_subtract).performClick();
        assertEquals("1", adapter.goodsData.get(0).getGoods().get(0).getGoods_num());
        assertEquals("¥0.0", total.getText().toString());
        adapter.getChildView(0, 1, true, null, parent).findViewById(R.id.iv_select).performClick();
        assertEquals("¥100.0", total.getText().toString());

        // The new data has one store with no goods list, and one item whose brand and series codes
        // are missing from the saved map.
        adapter.setGoodsData(json("[{\"store_name\":\"空店\"},{\"store_name\":\"二店\",\"goods\":[{\"goods_id\":\"g3\",\"goods_name\":\"车C\",\"goods_price\":\"70\",\"goods_num\":\"1\",\"carBrand\":\"B9\",\"carSeries\":\"S9\"}]}]",
                new TypeToken<List<ShoppingCarDataBean.DatasBean>>() { }.getType()));
        View empty = adapter.getGroupView(0, false, null, parent);
        assertEquals("空店", text(empty, R.id.tv_store_name));
        // Tapping the empty store's row must not throw, even with no goods to select.
        empty.findViewById(R.id.ll).performClick();
        // A child view from group 0 is reused as convertView for group 1, and the unknown codes
        // are expected to read 未输入.
        first = adapter.getChildView(1, 0, true, first, parent);
        assertEquals("车C (未输入)", text(first, R.id.tv_companyName));
        assertEquals("未输入", text(first, R.id.tv_name));
        first.findViewById(R.id.iv_edit_add).performClick();
        assertEquals("2", adapter.goodsData.get(1).getGoods().get(0).getGoods_num());
    }
}
