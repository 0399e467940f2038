/*
 * Holds one app entry as name, link and icon strings. SharedPreference turns these objects into
 * JSON and back with Gson, which reads and writes the fields directly.
 */
package com.brasaza.newyear;

public class MoreProduct {

    private String appname;


    private String appurl;

    private String appicon;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o == this) {
            result = true;
        } else if (o == null) {
            result = false;
        } else if (this.getClass() != o.getClass()) {
            result = false;
        } else {
            MoreProduct product = (MoreProduct) o;
            // Only appurl decides equality. For example, two entries with the same link but
            // different names are equal for List.contains or remove.
            if (this.appurl.equals(product.appurl)) {
                result =  true;
            }
        }
        return result;
    }

}
