/*
 * Wraps two SharedPreferences files. The first, under name, holds boolean flags written through
 * one shared editor, and each setter commits at once. The second, under PREFS_NAME, holds a list
 * of MoreProduct as a single Gson JSON string under FAVORITES. The flag methods need the Context
 * constructor, because the no-argument one leaves preferences and editor null. The favorites
 * methods take their own Context and open the second file on every call.
 */
package com.brasaza.newyear;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreference {
    public static final String FAVORITES = "Product_Favorite";
    public  final String name= "Rosephotoframes";
    public final String rating="Rating";
    private final String notificationlanch="notoficationlanch";
    public final String PREFS_NAME = "PRODUCT_APP";
    private String IS_FIRST_TIME_LAUNCH;
    SharedPreferences preferences;
    private int mode = Context.MODE_PRIVATE;
    Context context;
    SharedPreferences.Editor editor;

    public SharedPreference() {
        super();
    }
    public SharedPreference(Context context)
    {
        this.context=context;
        preferences=context.getSharedPreferences(name,mode);
        editor=preferences.edit();
    }
    public void setRateSubmit(boolean Rate)
    {
        editor.putBoolean(rating,Rate);
        // commit writes to storage before returning, so a read right afterwards sees the new
        // value.
        editor.commit();
    }
    public boolean RateSubmit()
    {
        // Returns true until false has been stored. Callers show the rating dialog while this is
        // true.
        return preferences.getBoolean(rating,true);
    }
    public void setNotificationlanch(boolean Noti)
    {
        editor.putBoolean(notificationlanch,Noti);
        editor.commit();
    }
    public boolean notificationlanch()
    {
        // Defaults to true, which is what makes MainActivity schedule its alarm on the first run.
        return preferences.getBoolean(notificationlanch,true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }
    public boolean isFirstTimeLaunch()
    {
        return preferences.getBoolean(IS_FIRST_TIME_LAUNCH, false);
    }
    /**
     * Replaces the whole stored list with the given one. An empty list is stored as "[]", so
     * getFavorites then returns an empty list rather than null.
     */
    public void saveFavorites(Context context, List<MoreProduct> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(FAVORITES, jsonFavorites);
        editor.commit();
    }
    public void addFavoritelist(Context context, List<MoreProduct> favorites)
    {

        // Reads and rewrites the stored list once per item, so n items cost n reads and n commits.
        // Duplicates are kept. For example, stored [A] plus [B, C] becomes [A, B] and then [A, B,
        // C].
        for(int i=0;i<favorites.size();i++)
        {
            List<MoreProduct> favoritesls=getFavorites(context);
            if(favoritesls==null)
            {
                 favoritesls=new ArrayList<>();
            }
            favoritesls.add(favorites.get(i));
            saveFavorites(context,favoritesls);
        }
    }
    public ArrayList<MoreProduct> getFavorites(Context context) {
        SharedPreferences settings;
        ArrayList<MoreProduct> favorites;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        // A missing key gives null, not an empty list, so callers must check for null, as
        // addFavoritelist does.
        if (settings.contains(FAVORITES))
        {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            MoreProduct[] myproducts = gson.fromJson(jsonFavorites,
                    MoreProduct[].class);

            // Copied into a new ArrayList because Arrays.asList is fixed-size, and addFavoritelist
            // needs to add to the result.
            favorites =new ArrayList< MoreProduct>( Arrays.asList(myproducts));
        } else
            return null;
        return favorites;

    }

    /**
     * Clears every entry, not a single one, and stores "[]" in their place. Any exception, for
     * example from JSON that Gson cannot parse, is printed and otherwise swallowed.
     */
    public  void removeFavorite(Context context) {
        try {
            ArrayList<MoreProduct> favorites = getFavorites(context);
            if (favorites != null) {
                favorites.clear();
                saveFavorites(context, favorites);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
