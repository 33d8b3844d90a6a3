/*
 * Demo screen that fills a FunctionView with two FunctionVO entries and a trailing text item, then
 * adds two MoreMenu button rows to their layouts. Each menu's click handler reuses its own
 * ButtonListBuilder: it clears the builder, re-adds buttons, builds a new list and hands it to
 * setButtons. The lambdas therefore share the builder and menu captured from onCreate, and a click
 * can change the buttons that the same menu shows.
 */
package com.wellatra.base.example;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.wellatra.base.R;
import com.wellatra.base.mvp.MvpBaseActivity;
import com.wellatra.base.widget.function.FunctionVO;
import com.wellatra.base.widget.function.FunctionView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ButtonListBuilder;
import unnamed.MoreMenu;

public class SampleFunctionViewActivity extends MvpBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_main);

        FunctionView functionView;
        functionView = findViewById(R.id.function);
        String[] tabArray = {"订单管理", "核销管理"};
        // Paired with tabArray by index, so it needs at least as many entries as tabArray or the
        // loop throws ArrayIndexOutOfBoundsException.
        int[] icons = {R.drawable.test_one, R.drawable.test_two,
        };
        // Typed as Object because it mixes FunctionVO entries with a plain String.
        List<Object> functions = new ArrayList();
        for (int i = 0; i < tabArray.length; i++) {
            FunctionVO functionVO = new FunctionVO();
            functionVO.setTitle(tabArray[i]);
            functionVO.setIcon(icons[i]);
            functionVO.setMessageCount(7);
            functions.add(functionVO);
        }
        // Added after the loop, so this text becomes the last item, after the two functions.
        functions.add("更多功能\n尽情期待");
        functionView.setData(functions);
        functionView.setOnItemClickListener(new FunctionView.OnItemClickListener() {
            @Override
            public void onItemClick(int p) {
                // Shows the position p passed by FunctionView.
                Toast.makeText(SampleFunctionViewActivity.this, "p==" + p, Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayout ll_buttons_two = findViewById(R.id.ll_buttons_two);

        ButtonListBuilder averageBuilder = ButtonListBuilder.create(1);
        averageBuilder.addButton("余额调整", "1");
        averageBuilder.addButton("充值", "2");

        MoreMenu averageMenu = new MoreMenu(this, averageBuilder.build());
        averageMenu.setOnButtonClickListener(button -> {
            // Only a type of "1" rebuilds this menu, cutting it to a single button; "2" leaves it
            // as it is.
            if (button.getButtonType().equals("1")) {
                // Cleared first, so the next build() contains only the buttons added after this
                // call.
                averageBuilder.clear();
                averageBuilder.addButton("余额调整", "1");


                averageMenu.setButtons(averageBuilder.build());
            }
        });
        ll_buttons_two.addView(averageMenu.getView());

        LinearLayout ll_buttons = findViewById(R.id.ll_buttons);
        ButtonListBuilder builder = ButtonListBuilder.create(0);
        builder.addButton("余额调整", "1");
        builder.addButton("充值", "2");
        builder.addButton("下单", "3");
        // Types "3" and "4" are each used by two buttons, so the handler below cannot tell those
        // pairs apart.
        builder.addButton("积分调整", "3");
        builder.addButton("补充交易", "4");
        builder.addButton("等级调整", "4");

        MoreMenu menu = new MoreMenu(this, builder.build());
        menu.setOnButtonClickListener(button -> {
            showToast(button.getButtonName());
            // The two checks are separate ifs, but a button has one type, so at most one branch
            // runs: "1" gives three buttons and "2" gives four.
            if (button.getButtonType().equals("1")) {
                builder.clear();
                builder.addButton("余额调整", "1");
                builder.addButton("充值", "2");
                builder.addButton("充值2", "3");


                menu.setButtons(builder.build());
            }
            if (button.getButtonType().equals("2")) {
                builder.clear();
                builder.addButton("余额调整", "1");
                builder.addButton("充值", "2");
                builder.addButton("积分调整", "3");
                builder.addButton("等级调整", "4");
                menu.setButtons(builder.build());
            }
        });
        ll_buttons.addView(menu.getView());
    }

}
