package com.telriro.adapter;

import com.telriro.main.Web_Content;

/**
 * The article reader under the name its callers start it by.
 */
public class Get_WebData extends Web_Content {
}
