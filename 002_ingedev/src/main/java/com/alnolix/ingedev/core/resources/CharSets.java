package com.alnolix.ingedev.core.resources;

import com.alnolix.cs.IngenicoCharsetProvider;
import com.alnolix.ingedev.generic.core.utils.StringConstants;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Contains needed informations about charsets, used by IDE and Tool contribution
 *
 */
public class CharSets 
{
	
	/* This array contains pairs of Arabic characters (values are Unicode values) with:
	 * - first value of each couple : the order standard character
	 * - second value of each couple : the form B of the character */
	static int [][] arabicStandardCharactersFormsBConversion = { {0x0621, 0xFE80} }; // standard : hamza / B : hamza

	/* This array contains pairs of Arabic characters (values are Unicode values) with:
	 * - first value of each couple : the unsupported character
	 * - second value of each couple : the form B of the character */	
	static int [][] arabicUnsupportedCharactersFormsBConversion = {  
									{0xFE82, 0xFE81}, // Alef with madda above final form / B : alef with madda above isolated
									{0xFE86, 0xFE85}, // Waw with hamza above final form / B : waw with hamza above isolated
									{0xFE8C, 0xFE8B}, // Yeh with hamza above medial form / B : yeh with hamza above initial
									{0xFE90, 0xFE8F}, // Beh final form / B : beh isolated
									{0xFE92, 0xFE91}, // Beh medial form / B : beh initial
									{0xFE96, 0xFE95}, // Teh final form / B : teh isolated
									{0xFE98, 0xFE97}, // Teh medial form / B : teh initial
									{0xFE9A, 0xFE99}, // Theh final form / B : theh isolated
									{0xFE9C, 0xFE9B}, // Theh medial form / B : theh initial
									{0xFE9E, 0xFE9D}, // Jeem final form / B : jeem isolated
									{0xFEA0, 0xFE9F}, // Jeem medial form / B : jeem initial
									{0xFEA2, 0xFEA1}, // Hah final form / B : hah isolated
									{0xFEA4, 0xFEA3}, // Hah medial form / B : hah initial
									{0xFEA6, 0xFEA5}, // Khah final form / B : khah isolated
									{0xFEA8, 0xFEA7}, // Khah medial form / B : khah initial
									{0xFEAA, 0xFEA9}, // Dal final form / B : dal isolated
									{0xFEAC, 0xFEAB}, // Thal final form / B : thal isolated
									{0xFEAE, 0xFEAD}, // Reh final form / B : reh isolated
									{0xFEB0, 0xFEAF}, // Zain final form / B : zain isolated
									{0xFEB2, 0xFEB1}, // Seen final form / B : seen isolated
									{0xFEB4, 0xFEB3}, // Seen medial form / B : seen initial
									{0xFEB6, 0xFEB5}, // Sheen final form / B : sheen isolated
									{0xFEB8, 0xFEB7}, // Sheen medial form / B : sheen initial
									{0xFEBA, 0xFEB9}, // Sad final form / B : sad isolated
									{0xFEBC, 0xFEBB}, // Sad medial form / B : sad initial
									{0xFEBE, 0xFEBD}, // Dad final form / B : dad isolated
									{0xFEC0, 0xFEBF}, // Dad medial form / B : dad initial
									{0xFEC2, 0xFEC1}, // Tah final form / B : tah isolated
									{0xFEC3, 0xFEC1}, // Tah initial form / B : tah isolated
									{0xFEC4, 0xFEC1}, // Tah medial form / B : tah isolated
									{0xFEC6, 0xFEC5}, // Zah final form / B : zah isolated
									{0xFEC7, 0xFEC5}, // Zah initial form / B : zah isolated
									{0xFEC8, 0xFEC5}, // Zah medial form / B : zah isolated
									{0xFED2, 0xFED1}, // Feh final form / B : feh isolated
									{0xFED4, 0xFED3}, // Feh medial form / B : feh initial
									{0xFED6, 0xFED5}, // Qaf final form / B : qaf isolated
									{0xFED8, 0xFED7}, // Qaf medial form / B : qaf initial
									{0xFEDA, 0xFED9}, // Kaf final form / B : kaf isolated
									{0xFEDB, 0xFED9}, // Kaf initial form / B : kaf isolated
									{0xFEDC, 0xFED9}, // Kaf medial form / B : kaf isolated
									{0xFEDE, 0xFEDD}, // Lam final form / B : lam isolated
									{0xFEE0, 0xFEDF}, // Lam medial form / B : lam initial
									{0xFEE2, 0xFEE1}, // Meem final form / B : meem isolated
									{0xFEE4, 0xFEE3}, // Meem medial form / B : meem initial
									{0xFEE6, 0xFEE5}, // Noon final form / B : noon isolated
									{0xFEE8, 0xFEE7}, // Noon medial form / B : noon initial
									{0xFEEA, 0xFEE9}, // Heh final form / B : heh isolated
									{0xFEEE, 0xFEED}, // Waw final form / B : waw isolated
									{0xFEF4, 0xFEF3}, // Yeh medial form / B : yeh initial
									};
	
	
	/** conversion error */
	static String conversionError = "";
	
	
	/**
	 * Gives the default charset of JVM
	 * @return the name of the default charset
	 */
	public static String getDefaultCharset()
	{
		Charset defaultCharset = Charset.defaultCharset();
		return defaultCharset.displayName();
	}
	
	
	/**
	 * Gives all available charsets for this Java runtime
	 * @return String array corresponding to all available charsets
	 */
	public static String[] getAvailableCharsets()
	{
		// Names come out in the map's sorted order, with provider names included.
		SortedMap<String, Charset> allCharsetsMap = getAvailableCharsetsMap();
		String[] charsets = new String[allCharsetsMap.size()];
		int i = 0;
		Iterator<String> itString = allCharsetsMap.keySet().iterator();
		for (; itString.hasNext();)
		{
			charsets[i++]  = itString.next();
		}		
		return charsets ;
	}

	
	/**
	 * Gives all available charsets for this Java runtime
	 * @return sorted map of all available charsets, keyed by charset name
	 */
	public static SortedMap<String, Charset> getAvailableCharsetsMap()
	{
		SortedMap<String, Charset> allCharsetsMap = new TreeMap<String, Charset>();
		SortedMap<String, Charset> charsetsMap = Charset.availableCharsets();
		Iterator<String> itString = charsetsMap.keySet().iterator();
		Iterator<Charset> itCharset =charsetsMap.values().iterator();
		// The key and value iterators of the same map walk in the same order, so each name stays
		// paired with its own charset.
		for (int i=0; i < charsetsMap.size(); i++)
		{
			allCharsetsMap.put(itString.next(), itCharset.next());
		}
		
		// Add charset(s) from Ingenico provider
		charsetsMap = IngenicoCharsetProvider.provider().availableCharsets();
		// Provider entries are put after the JVM ones, so a provider charset with a name already
		// present replaces the JVM entry. The TreeMap sorts keys in case-sensitive String order.
		itString = charsetsMap.keySet().iterator();
		itCharset =charsetsMap.values().iterator();
		for (int i=0; i < charsetsMap.size(); i++)
		{
			allCharsetsMap.put(itString.next(), itCharset.next());
		}		
		return allCharsetsMap ;
	}

	
	
	/**
	 * Gives all aliases of a specific charset for this Java runtime
	 * @param canonicalName canonical name of the charset
	 * @return String array containing aliases
	 */
	public static String[] getCharsetAliases(String canonicalName)
	{
		String[] charsetAliases;
		Charset charsetFound = null;

		charsetFound = Charset.availableCharsets().get(canonicalName);
		
		// Add charset from Ingenico provider
		if (charsetFound == null)
		{
			// The provider is asked only when the JVM map has no entry for this name.
			charsetFound = IngenicoCharsetProvider.provider().availableCharsets().get(canonicalName);
		}
		
		if (charsetFound != null)
		{	
			Set<String> charsetAliasesSet = charsetFound.aliases();
			charsetAliases = new String[charsetAliasesSet.size()];
			int i = 0;
			Iterator<String> it = charsetAliasesSet.iterator();
			for (; it.hasNext(); ) 
			{
				charsetAliases[i++] = it.next();
			}
		}
		else
		{
			// An unknown name gives an empty array, never null, so callers can sort and loop
			// without a check.
			charsetAliases = new String[0];
		}
		return charsetAliases;
	}	
	
	/**
	 * Builds display text: a header line, then the aliases in sorted order, one per line, or a
	 * fixed message when there are none. For aliases "b" and "a" it gives the header, separator,
	 * "a", separator, "b".
	 */
	public static String getAliasesDisplay(String charset)
	{
		String[] aliases = getCharsetAliases(charset);
		Arrays.sort(aliases);
		String aliasesDisplay = "Alias(es):";		
		aliasesDisplay += StringConstants.LINE_SEPARATOR; //$NON-NLS-1$ 
		if (aliases.length != 0) 
		{
			for (int i=0; i < aliases.length; i++)
			{
				aliasesDisplay += aliases[i];
				// The separator goes only between entries, so the text never ends with one.
				if ((i+1) != aliases.length)
				{
					aliasesDisplay += StringConstants.LINE_SEPARATOR; //$NON-NLS-1$ 
				}
			}
		}
		else
		{
			aliasesDisplay += "No alias available";
		}
		return aliasesDisplay;
	}	
	
	/**
	 * Convert an input string in a byte array using the defined output charset
	 * @param inputString input string
	 * @param outputCharset output charset
	 * @return the converted byte buffer
	 * @throws CharacterCodingException In case of error during encoding of input string
	 */
	public static ByteBuffer convertString(String inputString, String outputCharset) throws CharacterCodingException
	{
		ByteBuffer bytes = ByteBuffer.allocate(0);
	
		// transform input string into a CharBuffer
		CharBuffer charBuf;
		
		// Only this exact, case-sensitive name takes the Arabic path. Every other charset encodes
		// the input string as given.
		if (outputCharset.equals("Ingenico_8859_35"))
		{
			IngenicoArabicShaping arabicLettersShape = new IngenicoArabicShaping(8);
			String inString = new String(inputString);
			
			// Begin shapping
			try
			{
				// Shaping runs before the table substitution, so the presentation forms it
				// produces are the ones the tables then replace.
				inString = arabicLettersShape.shape(inputString);
			}
			catch (IngenicoArabicShapingException e)
			{
				// The exception carries no message, so the reason is stored for
				// getConversionError. It keeps the last message until another failure overwrites
				// it, and a successful call leaves it unchanged.
				conversionError = "Error during input string manipulation (\""+inputString+"\")!";
				throw new CharacterCodingException();
			}
			// To understand what's going in this loop, it's important to remember that Java is based on Unicode and each
			//     character is represented in this way.

			charBuf = CharBuffer.wrap(inString);
			// Each input char yields exactly one output char, so an array sized to the shaped
			// length always holds the result.
			char[] charArray = new char[charBuf.capacity()];
			int i = 0;
			while (charBuf.hasRemaining())
			{
				// The standard table is searched first, and a match there skips the unsupported
				// table. Several forms collapse to one: 0xFEC2, 0xFEC3 and 0xFEC4 all become
				// 0xFEC1.
				boolean isCharacterConverted = false;
				int charValue = charBuf.get();
				charArray[i] = (char)charValue;
				
				// Analyse input string and convert standard characters to their form B
				for (int[] element : arabicStandardCharactersFormsBConversion)
				{
					if (charValue == element[0])
					{
						charArray[i] = (char)element[1];
						isCharacterConverted = true;
						break;
					}
				}
				
				// If it was not yet defined to convert it, examine if the character is an unsupported one and convert it if needed
				if (!isCharacterConverted)
				{
					for (int[] element : arabicUnsupportedCharactersFormsBConversion)
					{
						if (charValue == element[0])
						{
							// Character in input string is unsupported. Convert it to supported one
							charArray[i] = (char)element[1];
							// Characters found in neither table are kept unchanged.
							break;
						}
					}
				}		
				i++;
			}
			charBuf = CharBuffer.wrap(charArray);
		}
		else
		{
			charBuf = CharBuffer.wrap(inputString);	
		}
		
		
		// Encode input string to byte arrays
		try 
		{
			Charset charset = null;
			try
			{
				// get the output charset
				charset = Charset.forName(outputCharset);
			}
			catch (UnsupportedCharsetException e)
			{
				// get ingenico output charset
				charset = IngenicoCharsetProvider.provider().charsetForName(outputCharset);				
			}
			
			// The provider is consulted only when the JVM rejects the name, and it may return
			// null. Decode-only charsets are rejected here as well.
			if ((charset == null) || (!charset.canEncode()))
			{
				conversionError = "output charset \""+outputCharset+"\"" + " is not supported!";
				throw new CharacterCodingException();			
			}

			CharsetEncoder encoder = charset.newEncoder();
			
			// allocate the maximun capacity needed
    		int encodeSize = (int) (charBuf.length() * encoder.maxBytesPerChar());
        	// Sized for the worst case of maxBytesPerChar for every char. For example, 10 chars at
        	// 3.0 bytes per char give 30 bytes. The buffer is returned without a flip, so its
        	// position stays just after the last encoded byte.
        	bytes = ByteBuffer.allocate(encodeSize) ;
			
        	// begin encoding
    		CoderResult result = encoder.encode(charBuf, bytes, true);
    		if (result.isError())
    		{
    			if (result.isMalformed())
    			{
    				conversionError =  "Input string is malformed!";
    			}
    			else if (result.isOverflow())
    			{
    				conversionError =  "Overflow condition occurs!";
    			}
    			else if (result.isUnderflow())
    			{
    				conversionError =  "Underflow condition occurs!";
    			}
    			else if (result.isUnmappable())
    			{
    				// After a failed encode, the input position sits at the offending char, and
    				// adding one makes it 1-based. It counts in the text after shaping and
    				// substitution, not in the caller's string.
    				conversionError =  "Input string unmappable-character at position "+(charBuf.position()+1)+" using \""+outputCharset+"\" output charset!";
    			}
    			throw new CharacterCodingException();
    		}	        		
		} 
		catch (UnsupportedCharsetException e)
		{
			conversionError =  "output charset \""+outputCharset+"\"" + " is not supported!";
			throw new CharacterCodingException();
		}
        return bytes;
	}	
	
	public static String getConversionError()
	{		
		return conversionError;
	}
}
