/*
 * Binds a list of titles to RecyclerView rows, each row also showing a MoreMenu of operation
 * buttons chosen by position. The button list is rebuilt on every bind. The first bind of a holder
 * creates the menu and adds its view, and later binds of that recycled holder only swap the
 * buttons. Title taps are forwarded to the public listener field with the row's title and
 * position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.base.widget.button.ButtonLocation;
import com.wellatra.base.widget.button.ButtonStyle;
import com.wellatra.base.widget.button.ButtonVO;
import com.wellatra.base.widget.button.OperationButtonVO;
import com.wellatra.common.R;

import java.util.ArrayList;
import java.util.List;

public class OperationButtonAdapter extends RecyclerView.Adapter<OperationButtonAdapter.ButtonViewHolder> {
    public ArrayList<String> items = null;

    /**
     * items is kept by reference and must be non-null, since getItemCount and binding read it
     * directly.
     */
    public OperationButtonAdapter(ArrayList<String> items) {

        this.items = items;
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position));
        //构造按钮数据
        List<OperationButtonVO> buttonList = new ArrayList<>();
        buttonList.add(new OperationButtonVO("余额调整", ButtonStyle.HOLLOW_BLUE, "1"));
        buttonList.add(new OperationButtonVO("充值", ButtonStyle.HOLLOW_BLUE, "2"));
        buttonList.add(new OperationButtonVO("积分调整", ButtonStyle.HOLLOW_BLUE, "3"));
        // Even positions get five buttons and odd ones three; for example, position 4 shows five
        // and position 3 shows three.
        if (position % 2 == 0){
            buttonList.add(new OperationButtonVO("补充交易", ButtonStyle.HOLLOW_NO_STROKE, "4"));
            buttonList.add(new OperationButtonVO("等级调整", ButtonStyle.HOLLOW_NO_STROKE, "5"));
        }

        // Position 7 overrides both rules and keeps only the first button.
        if (position == 7){
            buttonList.clear();
            buttonList.add(new OperationButtonVO("余额调整", ButtonStyle.HOLLOW_BLUE, "1"));
        }

        // The holder keeps its menu across recycling, so its container gains one menu view per
        // holder rather than one per bind.
        if (holder.menu == null) {
            MoreMenu menu = MoreMenuFactory.create(holder.titleView.getContext(), buttonList, ButtonLocation.MORE, null);
            holder.buttonContainer.addView(menu.getView());
            holder.menu = menu;
        } else {
            // Recycled holders get the new list wrapped in a ButtonVO with the same MORE location
            // used at creation.
            ButtonVO buttonVO = new ButtonVO();
            buttonVO.setButtonList(buttonList);
            buttonVO.setButtonLocation(ButtonLocation.MORE);
            holder.menu.setButtons(buttonVO);
        }





        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is a public field and may be unset; taps are then ignored.
                if (listener == null) {
                    return;
                }
                // Uses the position captured when this row was bound.
                listener.onItemClick(items.get(position), position);
            }
        });
    }


    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_example_pulllist_item, viewGroup, false);
        return new ButtonViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }





    public static class ButtonViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout buttonContainer;
        public MoreMenu menu;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
            buttonContainer = itemView.findViewById(com.wellatra.base.R.id.ll_buttons);

        }
    }



    public OnItemClickListener listener;

    /**
     * Static accessor for the adapter's listener field.
     */
    public static OnItemClickListener getListener(OperationButtonAdapter adapter) {
        return adapter.listener;
    }

    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param name 不同的点击项
         */
        void onItemClick(String name, int position);
    }
}
