/*
 * Feeds an expandable list of shopping-cart data in which each group is a store (DatasBean) and
 * each child is one of its goods (GoodsBean). The host sets the list through setGoodsData, and the
 * flags selectVisible and deleteMode are read by later binds. getGroupView works out each store's
 * tick from its goods on every bind, and getChildView fills one goods row. Both views are recycled
 * through a holder kept in the view's tag. Taps are passed to listener objects that receive this
 * adapter along with the bound beans, and showNumberDialog opens the quantity editor for one good.
 */
package com.example.ywt.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.main.util.CarBrandHelper;
import app.core.main.util.ImageLoader;
import app.common.lib.dialog.PopupDialog;
import app.common.lib.work.listener.StoreSelectClick;
import app.common.lib.work.listener.DriverSelectClick;
import app.common.lib.work.listener.GoodsSelectClick;
import app.common.lib.work.listener.NumberEditClick;
import app.common.lib.work.listener.NumberAddClick;
import app.common.lib.work.listener.NumberSubtractClick;
import app.common.lib.work.listener.DialogSubtractClick;
import app.common.lib.work.listener.DialogConfirmClick;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.ywt.R;
import com.example.ywt.base.MyApp;
import com.example.ywt.work.bean.CarBrandBean;
import com.example.ywt.work.bean.ShoppingCarDataBean;

import java.util.List;
import java.util.Objects;

/**
 * Holds the host screen's views as public fields next to the cart state, so objects that are given
 * this adapter can reach both.
 */
public class NewShoppingCarAdapter2 extends BaseExpandableListAdapter {
    public final Context context;
    public final LinearLayout selectAllLayout;
    public final ImageView selectAllIcon;
    public final Button deleteButton;
    public final RelativeLayout totalPriceLayout;
    public final TextView totalPriceView;
    /**
     * Null until setGoodsData is called. getGroupCount reports 0 while it is null, so no group is
     * asked for before then.
     */
    public List<ShoppingCarDataBean.DatasBean> goodsData;
    public boolean selectable = true;
    public boolean allChecked = false;
    public String tag = "";
    /**
     * Read by both getGroupView and getChildView to show or hide the tick icons.
     */
    public boolean selectVisible = false;
    public boolean deleteMode = false;
    public double totalPrice;
    /**
     * Replaced by a new dialog on each showNumberDialog call, so it refers to the most recently
     * opened one.
     */
    public PopupDialog numberDialog;
    public String leaseType="";

    /**
     * Only stores the flag. The ticks change on the next bind, for example after
     * notifyDataSetChanged.
     */
    public void setSelectVisible(boolean isSelectVisible) {
        this.selectVisible = isSelectVisible;
    }

    public void setDeleteMode(boolean isDelect) {
        this.deleteMode = isDelect;
    }

    /**
     * Keeps the host views and strings. goodsData stays null until setGoodsData runs.
     */
    public NewShoppingCarAdapter2(Context context, LinearLayout llSelectAll, ImageView ivSelectAll, Button deleteButton, RelativeLayout totalPriceLayout, TextView tvTotalPrice, String tag, final String leaseType) {
        this.context = context;
        this.selectAllLayout = llSelectAll;
        this.selectAllIcon = ivSelectAll;
        this.deleteButton = deleteButton;
        this.totalPriceLayout = totalPriceLayout;
        this.totalPriceView = tvTotalPrice;
        this.tag = tag;

        this.leaseType = leaseType;

    }

    /**
     * Stores the caller's list reference rather than a copy. The list redraws at once, and later
     * changes made to the same list show up on the next refresh.
     */
    public void setGoodsData(List<ShoppingCarDataBean.DatasBean> data) {
        this.goodsData = data;

        notifyDataSetChanged();
    }

    /**
     * Stores the total and redraws. No view in this class reads totalPrice.
     */
    public void setTotalPrice(double total_price) {
        this.totalPrice = total_price;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Both a null list and an empty list give zero groups.
        if (goodsData != null && goodsData.size() > 0) {
            return goodsData.size();
        } else {
            return 0;
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on goodsData being set and groupPosition being in range. A store whose goods list
        // is null or empty has no children.
        if (goodsData.get(groupPosition).getGoods() != null && goodsData.get(groupPosition).getGoods().size() > 0) {
            return goodsData.get(groupPosition).getGoods().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return goodsData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No bounds or null checks. The index must come from the counts above.
        return goodsData.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupId) {
        return groupId;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable by the list itself. All interaction goes through the
        // listeners set on their sub-views.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the tag is reused, so every field must be reset below.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.item_cart_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }


        ShoppingCarDataBean.DatasBean datasBean = goodsData.get(groupPosition);
        String store_name = datasBean.getStore_name(); //公司名称

        // A null name is set to empty text, so a recycled row never shows the previous store's
        // name.
        if (store_name != null)
            groupViewHolder.tvStoreName.setText(store_name);
        else
            groupViewHolder.tvStoreName.setText("");


        // Recomputes the store flag from its goods on every bind. It is true only if every good is
        // selected, and the first unselected good ends the loop. With no goods the loop does not
        // run, so the flag keeps its old value.
        for (int i = 0; i < datasBean.getGoods().size(); i++) {
            //商家的选择状态
            ShoppingCarDataBean.DatasBean.GoodsBean datasBean1 = datasBean.getGoods().get(i);
            boolean SelectState = datasBean1.getIsSelect();
            if (!SelectState) {//如果有一个未选中，则商家的状态为未选中
                datasBean.setIsSelect_shop(false);
                break;
            } else {//如果所有都选中则商家的状态为选中
                datasBean.setIsSelect_shop(true);
            }
        }

        // Reads the flag after the loop, so it is the value just worked out, or the old one if the
        // store has no goods.
        boolean isSelect_shop = datasBean.getIsSelect_shop();//商家的选择状态

        if (selectVisible) {
            groupViewHolder.ivSelect.setVisibility(View.VISIBLE); //选择按钮显示
            if (isSelect_shop) { //按钮选择状态
                groupViewHolder.ivSelect.setImageResource(R.drawable.tick_select);
            } else {
                groupViewHolder.ivSelect.setImageResource(R.drawable.tick_unselect);
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned when ticks
            // are hidden.
            groupViewHolder.ivSelect.setVisibility(View.INVISIBLE);
        }


        // A new listener is made on each bind with the store and its flag as they are now. A
        // recycled row therefore never acts on a former store.
        groupViewHolder.ll.setOnClickListener(new StoreSelectClick(NewShoppingCarAdapter2.this, datasBean, isSelect_shop));//点击选择商家


        groupViewHolder.tv_select_driver.setVisibility(View.VISIBLE);
        // The driver picker is always visible and is told which group position was tapped.
        groupViewHolder.tv_select_driver.setOnClickListener(new DriverSelectClick(NewShoppingCarAdapter2.this, groupPosition));//选择司机


        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Any exception while binding is caught, and the view is returned as far as it was filled.
        try {
            ChildViewHolder childViewHolder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_cart_child, null);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }


            ShoppingCarDataBean.DatasBean datasBean = goodsData.get(groupPosition);


            ShoppingCarDataBean.DatasBean.GoodsBean goodsBean = datasBean.getGoods().get(childPosition);
            String goods_image = goodsBean.getGoods_image(); //商品图片
            String goods_id = goodsBean.getGoods_id(); //商品id
            String goods_name = goodsBean.getGoods_name();//商品标题
            String goods_price = goodsBean.getGoods_price(); //商品价格
            String goods_num = goodsBean.getGoods_num(); //商品数量
            String carType = goodsBean.getCarType(); //车型
            String carSeries = goodsBean.getCarSeries(); //车系
            String carBrand = goodsBean.getCarBrand(); //品牌

            boolean isSelect = goodsBean.getIsSelect(); //商品状态

            // The photo loads from the good's image string into the recycled ImageView, replacing
            // the old image.
            ImageLoader.load(context, goods_image, childViewHolder.ivPhoto);

            // A carBrand missing from the brand map shows 未输入 as the brand.
            if (goods_name != null)
                childViewHolder.tv_companyName.setText(goods_name + " (" + Objects.toString(CarBrandHelper.getBrandMap().get(carBrand), "未输入") + ")"); //标题
            else
                childViewHolder.tv_companyName.setText("");


            // The daily-rate view is always hidden in this adapter.
            childViewHolder.tv_rijun.setVisibility(View.GONE);


            // Codes "1" to "10" map to vehicle labels. Any other non-null code sets no text, so
            // the view keeps what it showed before. A null code shows (未输入).
            if (carType != null) {
                if (carType.equals("1"))
                    childViewHolder.car_type.setText("(轿车)");
                else if (carType.equals("2"))
                    childViewHolder.car_type.setText("(越野车)");
                else if (carType.equals("3"))
                    childViewHolder.car_type.setText("(商务车)");
                else if (carType.equals("4"))
                    childViewHolder.car_type.setText("(中型客车)");
                else if (carType.equals("5"))
                    childViewHolder.car_type.setText("(大型客车)");
                else if (carType.equals("6"))
                    childViewHolder.car_type.setText("(卡车)");
                else if (carType.equals("7"))
                    childViewHolder.car_type.setText("(货车)");
                else if (carType.equals("8"))
                    childViewHolder.car_type.setText("(面包车)");
                else if (carType.equals("9"))
                    childViewHolder.car_type.setText("(其它)");
                else if (carType.equals("10"))
                    childViewHolder.car_type.setText("(小型客车)");
            } else
                childViewHolder.car_type.setText("(未输入)");

            // The app-wide map is looked up by carSeries and its value cast to
            // CarBrandBean.DataBean. A missing key shows 未输入.
            if (MyApp.getApplication().getListData() != null) {
                CarBrandBean.DataBean series = MyApp.getApplication().getListData().get(carSeries);
                // When the app-wide map is null, this line is skipped and tv_name keeps its
                // earlier text.
                childViewHolder.tv_name.setText(series != null ? series.getName() : "未输入");
            }

            // The price string is shown after a ¥ sign, for example "120" becomes ¥120.
            if (goods_price != null)
                childViewHolder.tvPriceValue.setText("¥" + goods_price);
            else
                childViewHolder.tvPriceValue.setText("");


            if (goods_num != null)
                childViewHolder.tvEditBuyNumber.setText(goods_num);
            else
                childViewHolder.tvEditBuyNumber.setText("");


            // The same visibility rule as the group tick, using the good's own isSelect.
            if (selectVisible) {
                childViewHolder.ivSelect.setVisibility(View.VISIBLE);
                if (isSelect) { //商品状态
                    childViewHolder.ivSelect.setImageResource(R.drawable.tick_select);
                } else {
                    childViewHolder.ivSelect.setImageResource(R.drawable.tick_unselect);
                }
            } else {
                childViewHolder.ivSelect.setVisibility(View.INVISIBLE);
            }

            //选择某个产品
            childViewHolder.ivSelect.setOnClickListener(new GoodsSelectClick(NewShoppingCarAdapter2.this, goodsBean, isSelect, datasBean));

            //修改数量
            childViewHolder.tvEditBuyNumber.setOnClickListener(new NumberEditClick(NewShoppingCarAdapter2.this, goodsBean, goods_id));
            //加减数量
            childViewHolder.ivEditAdd.setOnClickListener(new NumberAddClick(NewShoppingCarAdapter2.this, goodsBean, goods_id));
            // Each quantity control gets the bean and its id. Nothing here changes goods_num, so
            // the new number shows only after a rebind.
            childViewHolder.ivEditSubtract.setOnClickListener(new NumberSubtractClick(NewShoppingCarAdapter2.this, goodsBean, goods_id));


        } catch (Exception e) {
        }
        return convertView;


    }

    /**
     * Inflates dialog_number, opens a new PopupDialog over it, and fills the input with num, for
     * example 3 gives "3". The subtract button gets only this adapter, while the confirm button
     * also gets the input field and the good being edited.
     */
    public final void showNumberDialog(ShoppingCarDataBean.DatasBean.GoodsBean goodsBean, String goods_id, int num) {
        View dialogView = View.inflate(context, R.layout.dialog_number, null);

        numberDialog = new PopupDialog(
                context,
                0, 0, dialogView, R.style.dialog_number_style);
        numberDialog.show();
        // Tapping outside the dialog closes it without calling either button listener.
        numberDialog.setCanceledOnTouchOutside(true);
        Button ll_fugong = dialogView.findViewById(R.id.ll_fugong);
        Button ll_zuogong = dialogView.findViewById(R.id.ll_zuogong);
        EditText et_input = dialogView.findViewById(R.id.message);

        et_input.setText("" + num);

        ll_fugong.setOnClickListener(new DialogSubtractClick(NewShoppingCarAdapter2.this));

        ll_zuogong.setOnClickListener(new DialogConfirmClick(NewShoppingCarAdapter2.this, et_input, goodsBean, goods_id));

    }

    /**
     * Field ids must all exist in item_cart_child, because the generated binder looks each one up
     * as required.
     */
    static class ChildViewHolder {
        @Bind(R.id.iv_select)
        public ImageView ivSelect;
        @Bind(R.id.iv_photo)
        public ImageView ivPhoto;
        @Bind(R.id.tv_name)
        public TextView tv_name;
        @Bind(R.id.car_type)
        public TextView car_type;
        @Bind(R.id.tv_companyName)
        public TextView tv_companyName;
        @Bind(R.id.tv_price_value)
        public TextView tvPriceValue;
        @Bind(R.id.tv_rijun)
        public TextView tv_rijun;
        @Bind(R.id.iv_edit_subtract)
        public ImageView ivEditSubtract;
        @Bind(R.id.tv_edit_buy_number)
        public TextView tvEditBuyNumber;
        @Bind(R.id.iv_edit_add)
        public ImageView ivEditAdd;
        @Bind(R.id.view_last)
        public View viewLast;


        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the store row's tick, name, tappable area and driver link, all bound as required from
     * item_cart_group.
     */
    static class GroupViewHolder {
        @Bind(R.id.iv_select)
        public ImageView ivSelect;
        @Bind(R.id.tv_store_name)
        public TextView tvStoreName;
        @Bind(R.id.ll)
        public RelativeLayout ll;
        @Bind(R.id.tv_select_driver)
        public TextView tv_select_driver;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callback type stored through setListener. This class itself never calls onSelect.
     */
    public interface OnSelectListener {
        void onSelect(String isSelect);
    }

    public OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

}
