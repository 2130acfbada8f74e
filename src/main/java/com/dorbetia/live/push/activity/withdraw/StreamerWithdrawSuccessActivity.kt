/*
 * Shows a successful withdrawal using intent extras: the account, the name, and the amount, which
 * arrives in cents and is shown as yuan. A message comes from the "text" object of the system
 * config. The button label depends on whether salary still exceeds min_salary, but either way the
 * button only finishes the activity.
 */
package com.dorbetia.live.push.activity.withdraw

import android.os.Bundle
import android.widget.TextView

import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.bean.config.ConfigText
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.live.push.R
import com.google.gson.reflect.TypeToken

/**
 * @Description 提取成功
 */
class StreamerWithdrawSuccessActivity : AppCompatBaseActivity() {
    private val tv_content get() = findViewById<TextView>(R.id.tv_content)
    private val tv_alipay get() = findViewById<TextView>(R.id.tv_alipay)
    private val tv_name get() = findViewById<TextView>(R.id.tv_name)
    private val tv_withdraw_money get() = findViewById<TextView>(R.id.tv_withdraw_money)
    private val btn_confirm get() = findViewById<TextView>(R.id.btn_confirm)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_success)
        setTitle(R.string.live_push_withdraw_success)
        // A missing "text" key or any JSON parse failure yields null, which leaves the message
        // blank.
        val configText = try {
            val json = SysConfigUtil.sysConfigJSON.let {
                if (it.has("text")) it.get("text") else null
            }?.toString()
            json?.let { getGson().fromJson<ConfigText>(it, object :
                TypeToken<ConfigText>() {}.type) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        tv_content.text = configText?.withdrawSuccessContent ?: ""
        tv_alipay.text = intent.getStringExtra("alipay")
        tv_name.text = intent.getStringExtra("name")
        val money = intent.getIntExtra("money", 0)
        // The extra is in cents: 12345 / 100.0 is 123.45, which MathUtils then scales to two
        // decimals. A missing extra gives 0.
        val withdrawMoney = MathUtils.getScaleRoundDown(2, money / 100.0).toString()
        tv_withdraw_money.text = getString(R.string.fmt_rmb, withdrawMoney)
        val minSalary = intent.getIntExtra("min_salary", 0)
        val salary = intent.getIntExtra("salary", 0)
        // Equal values also get the back label, so "continue" appears only when salary is strictly
        // above the minimum. Both values default to 0, which gives the back label.
        if (salary <= minSalary) {
            btn_confirm.setText(R.string.live_push_withdraw_back)
        } else {
            btn_confirm.setText(R.string.live_push_withdraw_continue_withdraw)
        }

        btn_confirm.setOnClickListener {
            finish()
        }
    }
}
