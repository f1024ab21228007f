/*
 * Loads a word list from an app asset and turns it into a character trie for DFA-style matching.
 * readSensitiveWordFile reads the whole asset, joins its lines and splits the result on "|" into a
 * set. addSensitiveWordToHashMap then walks each word character by character, so words that start
 * the same share their prefix nodes. Each node is a raw HashMap whose Character keys lead to child
 * nodes and whose String key "isEnd" holds "1" where a word ends and "0" otherwise.
 */
package com.obretor.utils;

import com.obretor.globals.MyApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SensitiveWordInit {
	
    	/**
    	 * Charset used to decode the asset bytes.
    	 */
    	private String ENCODING = "UTF-8";//字符编码  
    	
	    /**
	     * 初始化敏感词库，将敏感词加入到HashMap中，构建DFA算法模型
	     */
	    @SuppressWarnings("rawtypes")
	    public Map initKeyWord(){
	        //读取敏感词库
	        Set<String> keyWordSet = readSensitiveWordFile();
	        //将敏感词库加入到HashMap中
	        return addSensitiveWordToHashMap(keyWordSet);
	    }
	    
	    
	    /**
	     * 将敏感词放入HashMap中，构建一个DFA算法模型：<br>
	     * 中 = {
	     *      isEnd = 0
	     *      国 = {<br>
	     *           isEnd = 1
	     *           人 = {isEnd = 0
	     *                民 = {isEnd = 1}
	     *                }
	     *           男  = {
	     *           	   isEnd = 0
	     *           		人 = {
	     *           			 isEnd = 1
	     *           			}
	     *           	}
	     *           }
	     *      }
	     *  五 = {
	     *      isEnd = 0
	     *      星 = {
	     *      	isEnd = 0
	     *      	红 = {
	     *      		isEnd = 0
	     *      		旗 = {
	     *      			isEnd = 1
	     *      			}
	     *			}
	     *		}
	     *	}
	     */
	    @SuppressWarnings({ "rawtypes", "unchecked" })
	    private Map addSensitiveWordToHashMap(Set<String> keyWordSet) {
	        // Sized to the word count; only first characters are stored at this level, so that is
	        // an upper bound on its entries.
	        Map wordMap = new HashMap(keyWordSet.size());     //初始化敏感词容器，减少扩容操作
	        String key = null;  
	        Map nowMap = null;
	        Map<String, String> newWordMap = null;
	        //迭代keyWordSet
	        Iterator<String> iterator = keyWordSet.iterator();
	        while(iterator.hasNext()){
	            key = iterator.next();    //关键字
	            // Every word restarts at the root.
	            nowMap = wordMap;
	            for(int i = 0 ; i < key.length() ; i++){
	                char keyChar = key.charAt(i);       //转换成char型
	                // The lookup uses the boxed Character, which can never equal the String key
	                // "isEnd", so a node's flag and its children never collide.
	                Object childMap = nowMap.get(keyChar);       //获取
	                
	                // An existing node keeps its flag: after "中国" marks 国 with "1", inserting
	                // "中国人民" reuses 中 and 国 without resetting that flag.
	                if(childMap != null){        //如果存在该key，直接赋值
	                    nowMap = (Map) childMap;
	                }
	                else{     //不存在则，则构建一个map，同时将isEnd设置为0，因为他不是最后一个
	                    newWordMap = new HashMap<String,String>();
	                    newWordMap.put("isEnd", "0");     //不是最后一个
	                    nowMap.put(keyChar, newWordMap);
	                    nowMap = newWordMap;
	                }
	                
	                // Marks the last character's node, new or reused, as a word end; an empty word
	                // never enters the loop and adds nothing.
	                if(i == key.length() - 1){
	                    nowMap.put("isEnd", "1");    //最后一个
	                }
	            }
	        }
	        return wordMap;
	    }
	    
	    /**
	     * 读取敏感词库文件，以“|”分隔放入HashSet中
	     * @return 敏感词集合，读取失败时可能为null
	     */
	    private Set<String> readSensitiveWordFile() {
	        Set<String> set = null;
	        try {
				InputStream in = MyApplication.getContext().getAssets().open("minganci.txt");
				InputStreamReader read = new InputStreamReader(in, ENCODING);
				{
					set = new HashSet<String>();
		            BufferedReader bufferedReader = null;
		            String txt = null;
		            StringBuffer buffer = new StringBuffer();
		            bufferedReader = new BufferedReader(read);

		            // Lines are appended with no separator, so "ab|c" followed by "d|e" becomes
		            // "ab|cd|e" and yields ab, cd and e.
		            while((txt = bufferedReader.readLine()) != null){    //读取文件，将文件内容放入到set中    
		            	buffer.append(txt);
		            }
		            bufferedReader.close();
		            // The escape is needed because a bare "|" is an empty regex alternation and
		            // would split between every character; trailing empty pieces are dropped, and
		            // an inner empty piece from "||" adds nothing to the trie.
		            String[] array = buffer.toString().split("\\|");
		            set.addAll(Arrays.asList(array));
		            read.close();     //关闭文件流
				}
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        // Null comes back if opening the asset or creating the reader throws; a failure while
	        // reading lines returns the still-empty set.
	        return set;
	    }
	
	    
}
