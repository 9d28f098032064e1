/*
 * Uses jsoup to rewrite news HTML so that images already in the disk cache load from local files.
 * The network image URLs still missing from the cache are collected into a list that
 * HtmlImgLoadUtil later downloads. replaceCachedImages must run before getImgPaths, which returns
 * null until then. Each call replaces the list.
 */
package com.cyraren.utils;

import com.cyraren.help.ImageLoaderUtil;

import java.io.File;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Description: html代码解析
 */
public class HtmlParse {
    public ArrayList<String> getImgPaths() {
        return imgPaths;
    }

    /**
     * 待下载的网络图片路径
     */
    private ArrayList<String> imgPaths;
    /**
     * 前端的默认图片路径
     */
    private String defaultImgPath = "file:///android_asset/lazyload/grey.png";

    /**
     * 匹配和替换图片，并收集需要下载的图片地址
     */
    public String replaceCachedImages(String htmlText) {
        Document doc = Jsoup.parse(htmlText); //解析HTML代码
        Elements links = doc.getElementsByTag("img"); //获取所有含有的img标签
        // A new list is created on each parse, so URLs from an earlier page are dropped.
        if (links != null) {
            imgPaths = new ArrayList<String>();
            for (Element link : links) {
                String imagePath = link.attr("src");  //得到img标签的src链接

                if (isNetworkImg(imagePath)) { //如果是网络图片

                    // Every network image keeps its remote URL in data-src, including images whose
                    // src is swapped to a local file below.
                    link.attr("data-src", imagePath); //设置html 标签img的 data-src地址
                    String cachePath = ImageLoaderUtil.getFileCachePath(imagePath); //得到缓存路径
                    File checkExistFile = new File(cachePath);

                    if (checkExistFile.exists()) { //如果本地缓存中存在
                        cachePath = NewsTemplateManager.getSdCardImgPath(cachePath);  //得到缓存图片的sd卡路径
                        link.attr("src", cachePath); //将img的src地址替换成在本地加载的地址
                    } else {
                        // Uncached images keep their remote src and are queued for download.
                        imgPaths.add(imagePath);
                    }
                }
            }
        }
        // Serializes the whole parsed document, including the html, head and body wrappers that
        // jsoup adds around fragments.
        return doc.toString();
    }

    public void addAttr(String htmlText, String attrVal) {
        Document doc = Jsoup.parse(htmlText); //解析HTML代码
        Elements links = doc.select("img"); //获取所有含有的img标签
        links.attr("data-src", attrVal);//添加属性data-src
    }

    /**
     * 判断是否是网络图片
     */
    public boolean isNetworkImg(String path) {
        // The match is case-sensitive, and a missing src (empty string) is treated as not a
        // network image.
        return path.startsWith("http://") || path.startsWith("https://");
    }
}
