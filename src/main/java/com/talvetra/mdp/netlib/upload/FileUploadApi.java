package com.talvetra.mdp.netlib.upload;

import java.util.List;

import mi0.l_2;
import mi0.o_2;
import mi0.q_2;
import mi0.y_2;

import okhttp3.MultipartBody;

import r30.j_2;

public interface FileUploadApi {

    /**
     * The target URL is passed per call rather than fixed in the annotation.
     */
    @o_2
    @l_2
    j_2<String> uploadFile(@y_2 String url, @q_2 List<MultipartBody.Part> parts);

}
