/*
 * Starts an activity for a clicked diagnosis row. The click builds an Intent with the activity
 * flag, the diagnosis type and a ModuleAnalysisBean made from the row's serial number, address and
 * name, and starts it through the adapter's context.
 */
package com.selsatec.installer.adapter;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.entity.PredictiveDiagnosisBean;

/**
 * 预测诊断的点击
 */
class DiagnosisClickListener implements View.OnClickListener {
    final PredictiveDiagnosisAdapter adapter;
    final int type;
    final PredictiveDiagnosisBean bean;

    DiagnosisClickListener(PredictiveDiagnosisAdapter adapter, int type, PredictiveDiagnosisBean bean) {
        this.adapter = adapter;
        this.type = type;
        this.bean = bean;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity. CLEAR_TOP brings an existing instance of the target to the top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ActivityFlag", "PredictiveDiagnosisActivity");
        intent.putExtra("PredictiveDiagnosisType", type);
        ModuleAnalysisBean moduleAnalysisBean = new ModuleAnalysisBean(bean.getSerialNum(), bean.getAddress(), bean.getName());
        intent.putExtra("ModuleAnalysisBean", moduleAnalysisBean);
        adapter.mContext.startActivity(intent);
    }
}
