package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.core.runtime.CoreException;

/**
 * <pre>
 * -msoft-float     
 * 
 * Generate output containing library calls for floating point. Perform no floating point operations, 
 * if any are needed link against the library to trap floating point operations and retarget to an interincentive floating point unit. 
 * This approach to floating point is the default. 
 * The ARM FPA architecture refers to a specific floating point architecture; it is possible to re-target the compiler to another floating point architecture such as a coprocessor using the library 
 * 
 * ______________________________________________________________________________________________
 * 
 * -mthumb-interwork   
 * 
 * Specifies that Thumb instructions have been assembled with the interwork support, and can transfer control between ARM and Thumb state. 
 * 
 * This option should be used for general purpose code which may be called through Thumb. 
 * 
 * It does produce larger more inefficient code, and should therefore only be used when the code may interact with code assembled for Thumb or when losing the efficiency of ARM code is worth the ability to interact between Thumb and ARM code
 * 
 * ______________________________________________________________________________________________
 * 
 * -fshort-enums   
 * 
 * Specifies that the size of the enum section should be set to the smallest size necessary have access to the contained values.
 * 
 * -mstructure-size-boundary=bits
 * 
 * This option is only available for machines with ARM architecture. 
 * 
 * It sets the byte boundary at which structures are aligned. 
 * 
 * The bit parameter can be either 8 or 32 dependent on the intended use of the object code
 * </pre>
 * 
 */
public class TeliumGnuArmToolchainOptionsManager {
	
	/**
	 * Initialize compiler command properties
	 */
	public static String getDefaultCompilerOptions() {
		// Every fragment starts with a space so the result can be appended to a command line as
		// is. -fshort-enums and -mstructure-size-boundary=8 change enum and struct layout, so all
		// objects linked together must be built with the same values.
		return " -g -c -Wall"
				// Warn when a pointer cast increases the required alignment of the target
				+ " -Wcast-align"
				// Generate code which supports calling between the ARM and Thumb instruction sets
				+ " -mthumb-interwork"
				// Generate code for a processor running in little-endian mode
				+ " -mlittle-endian"
				// Generate libcall instructions
				+ " -msoft-float"
				// Pipe between compilation stages
				+ " -pipe"
				+ " -mcpu=arm920t"
				+ " -fomit-frame-pointer"
				+ " -fshort-enums"
				+ " -mstructure-size-boundary=8";
	}
	
	/**
	 * Retrieve by default the No Exception policy plus user defined options
	 * @param configDesc
	 *     configuration descriptor
	 * @return
	 *     the user compiler options
	 */
	public static String getUserCompilerOptions(ITeliumConfigDescriptor configDesc) {
		// get custom options 
		String userCCOptions = getCompilerCustomOptions(configDesc);
		// manage exceptions (default is no exceptions)
		boolean enableCPPExceptions = configDesc.getAttributeBoolean("enableCPPExceptions",false);
		// Exceptions stay disabled unless the attribute is explicitly true; a missing attribute
		// also gives -fno-exceptions.
		if (!enableCPPExceptions) {
			userCCOptions += " -fno-exceptions";
		}
		// manage code optimizations options (default is none)
		String gnuOptimization = configDesc.getAttribute("gnuOptim");
		// Blank values and the exact string "-O0" add nothing. Any other value is appended as
		// stored, untrimmed, and always followed by -Wuninitialized.
		if ((gnuOptimization.trim().length() != 0) && (gnuOptimization.compareTo("-O0") != 0)) {
			// -Wuninitialized is only added when an optimization level is set
			userCCOptions += " " + gnuOptimization + " -Wuninitialized"; //Warn about uninitialized variables
		}
		//manage compiler "stack protection" default is ProPolice
		try {
			// Stack protection is handled only for the "gnuArm4" descriptor ID. The mode defaults
			// to ProPolice, so a config with no stored mode still gets -fstack-protector-all.
			if (configDesc.getToolChain().getDescriptorID().equals("gnuArm4")){
				String stackAnalyser = configDesc.getAttribute("gnu4StackProtectionMode","ProPolice");//$NON-NLS-1$
				if (stackAnalyser.equals("ProPolice")) {
					userCCOptions += " -fstack-protector-all" ;
				}
			}
		} catch (CoreException e) {
			// If the toolchain cannot be read, the stack option is left out and the options built
			// so far are still returned.
			e.printStackTrace();
		}
		
		return userCCOptions;
	}

	/**
	 * Custom text comes first and -mthumb after it. getUserCompilerOptions builds on this result,
	 * so its own flags always follow the user's text.
	 */
	public static String getCompilerCustomOptions(ITeliumConfigDescriptor configDesc) {
		// get custom options 
		String userCCOptions = configDesc.getAttribute("compilerCustomOpt");
		// manage compiler mode
		String mode = configDesc.getAttribute("cpuMode");
		// Only the exact value "thumb" adds -mthumb; any other mode value adds nothing.
		if (mode.equals("thumb")) {
			userCCOptions += " -mthumb";
		}
		return userCCOptions;
	}
	
	/**
	 * Initialize assembler command properties
	 */
	public static String getDefaultAssemblerOptionsGcc3() {
		// GCC 3 assembler defaults. Unlike the GCC 4 set, they carry no debug or architecture
		// flags.
		return " -mthumb-interwork"
				+ " -EL"
				+ " -mno-fpu";
	}
	public static String getDefaultAssemblerOptionsGcc4() {
		// mfpu is the option to change for soft or hard float
		return " --gdwarf2"
				+ " -mthumb-interwork"
				+ " -EL"
				+ " -mfpu=softfpa"
				+ " -march=armv4t"
				+ " -mcpu=arm9tdmi";
	}
	/**
	 * Retrieve objdump default options
	 * @return objdump default options
	 */
	public static String getDefaultObjDumpOptions() {
		// Each option starts with a space, matching the other option strings.
		String options=" --disassemble --source --syms";
		return options;
	}
	
	/**
	 * Returns only the mode flag. Assembler custom text is kept separate in
	 * getAssemblerCustomOptions, unlike the compiler, where both are combined.
	 */
	public static String getUserAssemblerOptions(ITeliumConfigDescriptor configDesc) {
		String userASOptions="";
		// manage compiler mode
		String mode = configDesc.getAttribute("cpuMode");
		if (mode.equals("thumb")) {
			userASOptions += " -mthumb";
		}
		return userASOptions;
	}

	public static String getAssemblerCustomOptions(ITeliumConfigDescriptor configDesc) {
		// get custom options 
		String userASOptions = configDesc.getAttribute("assemblerCustomOpt");
		return userASOptions;
	}
	
	/**
	 * Initialize linker command properties
	 */
	public static String getDefaultLinkerOptions() {
		// Always empty, so every linker flag comes from the user's linkerCustomOpt.
		String linkOptions="";
		return linkOptions;
	}
	
	public static String getUserLinkerOptions(ITeliumConfigDescriptor configDesc) {
		// get custom options 
		String userLDOptions = configDesc.getAttribute("linkerCustomOpt");
		return userLDOptions;
	}
	
	/**
	 * Specifies the default options used to create .os library and archive unit.
	 * @return
	 *     options
	 */
	public static String getDefaultArchiverOptions(String teliumProjectType){
        // Only LIB and OSLIB get " cru"; every other project type gets an empty string. A null
        // type throws NullPointerException.
        String ar_options="";

        // if we create a library
        if(teliumProjectType.equals("LIB")||teliumProjectType.equals("OSLIB")){
        	//	cru : If the specified file does not exist in the archive, it is added. 
        	//If the specified names already exist in the archive, the versions in the archive are replaced by the specified files
                ar_options=" cru";
        }
        return ar_options;		
	}

	/**
	 * retrieve custom Archiver/packager options
	 * @param configDesc
	 *     the configuration descriptor
	 * @return
	 *     custom Archiver/packager options
	 */
	public static String getUserArchiverOptions(ITeliumConfigDescriptor configDesc) {
		// get custom options 
		String userAROptions = configDesc.getAttribute("archiverCustomOpt");

		return userAROptions;
	}

}
