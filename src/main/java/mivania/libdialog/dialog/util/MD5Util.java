/*
 * Computes MD5 digests, as lowercase hex strings or raw bytes, of byte arrays, whole files or a
 * byte range within a file. The file and path overloads open a FileInputStream, hand it to one of
 * the two stream readers with a chunk size, and close it; the path overloads first check that the
 * file exists. Each entry point returns null instead of throwing when its input is rejected or an
 * exception occurs.
 */
package mivania.libdialog.dialog.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MD5Util {
	
	private MD5Util(){}
	
    /**
     * length is the read buffer size, not a byte limit; the stream is read to its end and is not
     * closed here.
     */
    public static final String getMD5(FileInputStream input,int length){
        if(input==null||length<=0){
            return null;
		}
        try{
        	MessageDigest digest = MessageDigest.getInstance("MD5");
        	StringBuilder sb = new StringBuilder(32);
        	int len = -1;
            byte[] chunk = new byte[length];
            while ((len = input.read(chunk)) != -1) {
                digest.update(chunk, 0, len);
            }
            byte[] output = digest.digest();
            for (int i = 0; i < output.length; i++) {
                // Adding 0x100 forces three hex digits, so substring(1) keeps a leading zero: byte
                // 0x0A gives 266, then "10a", then "0a".
                sb.append(Integer.toString((output[i] & 0xFF) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
        	
        }
        return null;
    }
    
    public static final String getMD5(FileInputStream input,int length, int startpoint, int offset){
    	if(null==input || length<=0 || startpoint<0 || offset<=0){
    		return null;
    	}
        try{
        	long skipoff = (long)startpoint;
        	if(input.skip(skipoff)<skipoff){
        		return null;
        	}
        	MessageDigest digest = MessageDigest.getInstance("MD5");
        	StringBuilder sb = new StringBuilder(32);
        	int len = -1;
        	int current = 0;
            byte[] chunk = new byte[length];
            // Hashes at most offset bytes after the start, cutting the last chunk to what remains.
            // For example, offset 250 with 100-byte chunks hashes 100, 100, then 50 bytes. A
            // stream that ends earlier hashes only the bytes it has.
            while ((len = input.read(chunk)) != -1  && current < offset) {
            	if((current + len) <= offset){
                	digest.update(chunk, 0, len);
                	current = current + len;
            	}else{
            		len = offset - current;
                	digest.update(chunk, 0, len);
                	current = current + len;
            	}
            }
            byte[] output = digest.digest();
            for (int i = 0; i < output.length; i++) {
                sb.append(Integer.toString((output[i] & 0xFF) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
        	
        }
        return null;
    }

	/**
	 * Returns the 16 raw digest bytes, or null if hashing throws.
	 */
	public static final byte[] getRawDigest(byte[] src) {  
		try{
	    	MessageDigest md = MessageDigest.getInstance("MD5");  
	        md.update(src);
	        return md.digest();
		}catch(Exception e){
			return null;
		}
    } 
	
	/**
	 * Gives the same digest as getRawDigest, written as 32 lowercase hex characters through a
	 * nibble lookup table.
	 */
	public static final String getMessageDigest(byte[] src) {
        final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',  
            'a', 'b', 'c', 'd', 'e', 'f' };  
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");  
            md.update(src);  
            byte[] hash = md.digest();  
            char[] str = new char[hash.length * 2];  
            int k = 0;  
            for (int i = 0; i < hash.length; i++) {  
                byte filebyte = hash[i];  
                // The byte widens to a signed int, so masking after the unsigned shift keeps only
                // the high nibble as an index from 0 to 15.
                str[k++] = DIGITS[(filebyte >>> 4) & 0xf];
                str[k++] = DIGITS[filebyte & 0xf];
            }  
            return new String(str);
        } catch (Exception e) {
            return null;
        }  
    }  

    public static String getMD5(String path){
    	
    	String result = null;
    	if(path!=null){
    		File f = new File(path);
    		if(f.exists()){
    			// Uses a 100 KiB read buffer, which is 102400 bytes.
    			result = getMD5(f, 1024*100);
    		}
    	}
    	
    	return result;
    }
    
    public static String getMD5(File file){
    	return getMD5(file, 1024*100);
    }
    
    public static String getMD5(File file,int bytesLength){
    	
    	
    	if(file==null || bytesLength<=0 || !file.exists()){
    		//File can't be read
			return null;
    	}  
    	
    	FileInputStream fis = null;
    	try{
    		fis = new FileInputStream(file);
    		long bufferLength = bytesLength;
    		// The buffer is capped at the file length, so an empty file gives length 0, which the
    		// stream overload rejects with null.
    		String md5 = getMD5(fis, (int)(bufferLength > file.length() ? file.length() : bufferLength));
    		fis.close();
    		return md5;
    	}catch(Exception e){
    		
    	}finally{
    		// Also closes the stream when hashing throws before the explicit close.
    		if(fis!=null){
    			try{
    				fis.close();
    			}catch(IOException ex){
    				
    			}
    		}
    	}    	
    	
    	return null;
    }

    public static String getMD5(String path, int startPoint, int offset){

        String result = null;
        if(path!=null){
            File f = new File(path);
            if(f.exists()){
                result = getMD5(f, startPoint,offset);
            }
        }

        return result;
    }
    
	public static String getMD5(File file, int startPoint, int offset){
    	
    	// Rejects a negative start or a non-positive byte count before the file is opened.
    	if(file==null || !file.exists() || startPoint<0 || offset<=0){
    		//File can't be read
            return null;
        }
    	
    	FileInputStream fis = null;
    	try{
    		fis = new FileInputStream(file);
    		// The range overload always reads in 100 KiB chunks, whatever the range size.
    		String md5 = getMD5(fis, 1024*100, startPoint,offset);
    		fis.close();
    		return md5;
    	}catch(Exception e){
    		
    	}finally{
    		if(fis!=null){
    			try{
    				fis.close();
    			}catch(IOException ex){
    				
    			}
    		}
    	}    	
    	
    	return null;
    } 
    
}
