package com.special.accountdetect.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The breach check's answer for one account: the breaches it was found in.
 */
public class PwnParentModel {
    public List<PwnModel> pwnModels = new ArrayList<>();
}
