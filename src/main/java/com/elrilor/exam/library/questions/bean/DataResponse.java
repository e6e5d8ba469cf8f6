package com.elrilor.exam.library.questions.bean;

import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

/**
 * A paper in the study server's envelope, as stored in the demo asset.
 */
public class DataResponse extends ResponseBaseFromServerBean<PaperBean> {
}
