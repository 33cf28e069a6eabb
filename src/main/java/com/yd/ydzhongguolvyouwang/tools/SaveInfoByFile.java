package com.yd.ydzhongguolvyouwang.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 用文件存储信息
 */
public class SaveInfoByFile {

	/**
	 * 通过context将信息写入文件中
	 * 文件名+文件内容
	 * @param context
	 */
	public static boolean write(Context context,String filename,String msg){
		//输出流本身是写入流
		if(!(filename.endsWith(".txt") || filename.endsWith(".log")))
			filename=filename +".txt";
		// MODE_PRIVATE replaces any existing content. A null or empty msg therefore leaves an
		// empty file. Returns false when opening, writing or closing the file fails.
		try (FileOutputStream fos = context.openFileOutput(
					filename,Context.MODE_PRIVATE)) {
			if(msg==null||msg.equals("")){//空消息不写入
			}else{
				fos.write(msg.getBytes());
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 通过context和filename，从文件中读取文字信息
	 * @param context
	 * @param filename
	 * @return
	 */
	public static String read(Context context, String filename){
		// "notes" becomes "notes.txt", while "a.log" is kept as is. This matches write.
		if(!(filename.endsWith(".txt") || filename.endsWith(".log")))
			filename=filename +".txt";
		String msg="";

		try (FileInputStream fis = context.openFileInput(filename)) {
			//输入流本身其实是读出流
			InputStreamReader inputreader =
					new InputStreamReader(fis);
			BufferedReader buffreader = new BufferedReader(inputreader);
			// Read in blocks, not lines, so the line breaks come back as written.
			char[] buf = new char[1024];
			int n;
			while ((n = buffreader.read(buf)) != -1) {
				msg+=new String(buf, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msg;
	}
}
