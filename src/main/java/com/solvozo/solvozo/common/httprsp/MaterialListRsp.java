/*
 * Binds MaterialListEntity as the element type of BaseListRsp, adding no members of its own.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.MaterialListEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseListRsp;

public class MaterialListRsp extends  BaseListRsp<MaterialListEntity>{
}
