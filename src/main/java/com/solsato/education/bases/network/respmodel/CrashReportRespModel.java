package com.solsato.education.bases.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 异常错误报告
 */
public class CrashReportRespModel extends ResponseModel {
}
