package com.brasato.transportationclient.learn.bean;

import com.brasato.transportationclient.bean.BaseResult;

/**
 * Reply of userApi/getMobileNum.do. The code itself goes to the student's mobile only; the server
 * checks it in userApi/checkMobileNum.do.
 */
public class GetMobileNumBean extends BaseResult {
}
