// Stand-in for the Play Billing client (not served here): purchase flow params, filled field by field by the caller.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class d {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    @SuppressWarnings("rawtypes")
    public List f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
