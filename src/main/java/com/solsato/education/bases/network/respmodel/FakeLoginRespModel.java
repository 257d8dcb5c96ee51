/*
 * Empty reply type that adds nothing to ResponseModel and only names the response.
 */
package com.solsato.education.bases.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

public class FakeLoginRespModel extends ResponseModel {
}
