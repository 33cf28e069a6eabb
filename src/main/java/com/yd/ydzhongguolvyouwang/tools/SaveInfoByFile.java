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
	public static void write(Context context,String filename,String msg){
		//输出流本身是写入流
		if(!(filename.endsWith(".txt") || filename.endsWith(".log")))
			filename=filename +".txt";
		try {
			// MODE_PRIVATE replaces any existing content. A null or empty msg therefore leaves an
			// empty file.
			FileOutputStream fos = context.openFileOutput(
					filename,Context.MODE_PRIVATE);
			if(msg==null||msg.equals("")){//空消息不写入
			}else{
				fos.write(msg.getBytes());
			}
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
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

		try {
			FileInputStream fis = context.openFileInput(filename);
			//输入流本身其实是读出流
			InputStreamReader inputreader =
					new InputStreamReader(fis);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line = "";
			// readLine strips line breaks, so the lines are joined with no separator.
			while ((line = buffreader.readLine()) != null) {
				msg+=line;
			}
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msg;
	}
}
