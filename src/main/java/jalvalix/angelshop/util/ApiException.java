/*
 * An unchecked exception that carries a business error code and message from an API reply, and
 * optionally the whole reply model, so handlers can show the message or inspect the reply.
 */
package jalvalix.angelshop.util;

import jalvalix.angelshop.data.model.base.BaseModel;

/**
 * 自定义异常，包括业务成功失败回复
 */
public class ApiException extends RuntimeException {
    //业务错误码 面向用户
    private String mErrorCode;
    private String mErrorStr;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private BaseModel mBaseModel;

    public ApiException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.mErrorCode = errorCode;
        this.mErrorStr = errorMessage;
    }

    public ApiException(String errorCode, String errorMessage, BaseModel baseModel) {
        super(errorMessage);
        this.mErrorCode = errorCode;
        this.mErrorStr = errorMessage;
        this.mBaseModel = baseModel;
    }

    /**
     * True only when the code is exactly "0". A null code yields false.
     */
    public boolean isSuccessExpried() {
        return "0".equals(mErrorCode);
    }

    public String getmErrorCode() {
        return mErrorCode;
    }

    public void setmErrorCode(String mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public String getmErrorStr() {
        return mErrorStr;
    }

    public void setmErrorStr(String mErrorStr) {
        this.mErrorStr = mErrorStr;
    }

    public BaseModel getmBaseModel() {
        return mBaseModel;
    }

    public void setmBaseModel(BaseModel mBaseModel) {
        this.mBaseModel = mBaseModel;
    }

}
