/*
 * Declares the Retrofit endpoints for OTP sending and verification, farmer and lot image upload
 * and download, summary reports, and Aadhaar OTP and biometric authentication. Each method returns
 * a Call that the caller must execute or enqueue. Bodies are converted to JSON by the Gson
 * converter that the client factories register. Paths starting with a slash resolve against the
 * host root and ignore any path in the base URL, while the others resolve relative to it.
 */
package com.fenvivio.msp.pc.network;

import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelImageDataListBean;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelKyc;
import com.fenvivio.msp.pc.models.ModelKycOtp;
import com.fenvivio.msp.pc.models.ModelSummaryReport;
import com.fenvivio.msp.pc.models.ModelSummaryReportResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIInterface {

    /**
     * getOtp and getOtpFR share the same request and response type but hit different paths.
     */
    @POST("OTPGeneration/OTPGenerationForMobileNo")
    Call<ModelKycOtp> getOtp(@Body ModelKycOtp body);

    @POST("OTPGeneration/sendOtpToFarmerWhileFarmerReg")
    Call<ModelKycOtp> getOtpFR(@Body ModelKycOtp body);

    @POST("OTPGeneration/submitFarmerRegMobileOTP")
    Call<ModelKyc> verifyOtpFR(@Body ModelKyc body);

    @POST("OTPGeneration/farmerOTPAndAadharVerification")
    Call<ModelKyc> submitOtp(@Body ModelKyc body);

    /**
     * Multipart request in which each array element becomes its own file part and the payload part
     * carries the accompanying RequestBody.
     */
    @Multipart
    @POST("/liveImageUpload/cropAddition")
    Call<ModelImageResponse> uploadMultipleImages(@Part MultipartBody.Part[] file,
                                                  @Part("payload") RequestBody requestBody);

    /**
     * Sends one file plus four text parts; the part names Name, farmId, Type and StateCode are
     * sent exactly as written, so they must match what the server reads.
     */
    @Multipart
    @POST("farmerImageCtrl/upload")
    Call<ModelImageDataListBean> postImage(@Part MultipartBody.Part file,
                                           @Part("Name") RequestBody name,
                                           @Part("farmId") RequestBody farmId,
                                           @Part("Type") RequestBody type,
                                           @Part("StateCode") RequestBody StateCode);

    @POST("farmerImageCtrl/getPendingImageFarmer")
    Call<ModelImageDataListBean> fetchImageNames(@Body ModelImageDataListBean body);


    @Multipart
    @POST("/liveImageUpload/farmerRegistration")
    Call<ModelImageResponse> postRegistrationProfileImage(@Part MultipartBody.Part file,
                                                          @Part("payload") RequestBody requestBody);

    /**
     * Uses the same model type for both request and response.
     */
    @POST("/liveImageUpload/viewImage")
    Call<ModelImageResponse> downloadImage(@Body ModelImageResponse body);

    @Multipart
    @POST("/liveImageUpload/lotCollection")
    Call<ModelImageResponse> postLotProfileImage(@Part MultipartBody.Part file,
                                                 @Part("payload") RequestBody requestBody);


    @POST("/liveImageUpload/fetchSummaryReport")
    Call<ModelSummaryReportResponse> fetchSummaryReport(@Body ModelSummaryReport body);


    @POST("api/AadharAuthentication/sendGenerateOTPRequest")
    Call<ModelAadharOtp> getAadharOtp(@Body ModelAadharOtp aadhar);

    @POST("api/AadharAuthentication/sendAadharOTPVerficationRequest")
    Call<ModelAadharOtp> getAadharVerifyOtp(@Body ModelAadharOtp aadhar);

    @POST("api/AadharAuthentication/sendAadharBioMetricRequest")
    Call<ModelAadharOtp> getAadharBiometricAuth(@Body ModelAadharOtp aadhar);


}
