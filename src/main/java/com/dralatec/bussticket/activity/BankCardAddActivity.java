/*
 * Collects a card holder's name, ID number, bank and card number for a new bank card.
 * initialized() fills the bank Spinner from a fixed list and registers this activity as its
 * selection listener, and initListener() wires the back and add buttons. onClick() either closes
 * the screen or shows the entered values in a toast; no card is stored here. Each bank selection
 * is also echoed in a toast.
 */
package com.dralatec.bussticket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.common.utils.ToastUtil;
import com.dralatec.bussticket.R;

/**
 * 添加银行卡
 */
public class BankCardAddActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_bank_card_username)
    EditText bankCardUsername;
    @BindView(R.id.et_id_number)
    EditText idNumber;
    @BindView(R.id.et_bank)
    Spinner bank;
    @BindView(R.id.et_bank_card_number)
    EditText bankCardNumber;
    @BindView(R.id.bank_card_add)
    Button bankCardAdd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        bankCardAdd.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        // Twenty-four entries: the same six bank names repeated four times, so a position does not
        // identify a distinct bank.
        String[] bankArray  = new String[]{"中国工商银行","中国农业银行","招商银行","中国建设银行","中国银行","邮政储蓄银行",
                "中国工商银行","中国农业银行","招商银行","中国建设银行","中国银行","邮政储蓄银行",
                "中国工商银行","中国农业银行","招商银行","中国建设银行","中国银行","邮政储蓄银行",
                "中国工商银行","中国农业银行","招商银行","中国建设银行","中国银行","邮政储蓄银行"
        };    //定义一个数组
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,bankArray);

        //第三步：将适配器添加到下拉列表上
        bank.setAdapter(adapter);
        //第四步：为下拉列表设置各种事件的响应，这个事响应菜单被选中
        bank.setOnItemSelectedListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The toast joins the three text fields with no separator, so entering a, b and c
            // shows 添加银行卡abc; the spinner's choice is not included.
            case R.id.bank_card_add:
                //添加银行卡的逻辑

                ToastUtil.showToast(this,"添加银行卡"+bankCardUsername.getText().toString()
                        +idNumber.getText().toString()
                        +bankCardNumber.getText().toString());


                break;
            default:
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Android also reports the spinner's initial selection after layout, so this toast can
        // appear once when the screen opens, naming the first entry.
        ToastUtil.showToast(this,"宁选择的银行的是："+parent.getItemAtPosition(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
