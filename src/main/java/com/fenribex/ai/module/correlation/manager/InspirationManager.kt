/*
 * Process-wide holder for the last inspiration feed request and response, plus position, wsid and
 * category ids and names shared between screens. Lookups keyed by callbackType return data only
 * when it matches the stored request's type. reset clears every field. fillExposureParams copies
 * the category fields and algorithm version into a tracking object.
 */
package com.fenribex.ai.module.correlation.manager

import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity
import com.fenribex.ai.module.inspiration.entity.TrackParam

object InspirationManager {

    /**
     * The request and response are set independently, and nothing checks that they belong
     * together.
     */
    private var mFlowResult: InpirationFlowDataBean? = null
    private var mFlowReq: InspirationFlowEntity? = null

    /**
     * -1 means no current position, and reset restores it.
     */
    var mCurrentPosition: Int = -1

    var wsid: Long? = null

    var resPrimaryCategoryId: String? = null  //  1级分类id
    var resSecondCategoryId: String? = null  //  2级分类id

    var resPrimaryCategoryName: String? = null  //  1级分类name
    var resSecondCategoryName: String? = null  //  2级分类name

    /** 设置接口请求参数 */
    fun setFlowReq(flowReq: InspirationFlowEntity) {
        mFlowReq = flowReq
    }

    /** 获取接口请求参数 */
    fun getFlowReq(): InspirationFlowEntity? {
        return mFlowReq
    }

    /** 获取接口请求参数 */
    fun getFlowReq(callbackType: String): InspirationFlowEntity? {
        // If no request is stored, any callbackType mismatches, so the result is null.
        if (callbackType != mFlowReq?.callbackType) {
            return null
        }
        return mFlowReq
    }

    /** 设置接口响应参数 */
    fun setFlowData(flowData: InpirationFlowDataBean) {
        mFlowResult = flowData
    }

    /** 获取接口真实响应结果 */
    fun getWorkFlowData() = mFlowResult

    /** 获取接口响应数据 */
    fun getFlowData(callbackType: String): InpirationFlowDataBean? {
        // The response is gated on the request's callbackType. A response stored without a request
        // is only reachable via getWorkFlowData or getAuditFlowData.
        if (callbackType != mFlowReq?.callbackType) {
            return null
        }
        return mFlowResult
    }

    /** 审核用灵感 Feed 流数据 */
    fun getAuditFlowData(): InpirationFlowDataBean? {
        return mFlowResult
    }

    fun reset() {
        mFlowReq = null
        mFlowResult = null
        mCurrentPosition = -1
        wsid = null
        resPrimaryCategoryId = null
        resSecondCategoryId = null
        resPrimaryCategoryName = null
        resSecondCategoryName = null
    }

    fun fillExposureParams(trackCate: TrackParam) {
        trackCate.primaryCateName = resPrimaryCategoryName
        trackCate.primaryCateId = resPrimaryCategoryId
        trackCate.secondCateId = resSecondCategoryId
        trackCate.secondCateName = resSecondCategoryName
        // Null when no response or no track is stored.
        trackCate.res_algorithm = mFlowResult?.track?.version
    }
}
