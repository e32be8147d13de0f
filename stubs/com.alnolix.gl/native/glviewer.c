/*
 * Stand-in for the native preview library of the maker's GOAL graphic library (the "dll" that the GOAL part of
 * the Telium SDK names and that DllLoader loads with System.load before the GL classes). The stand-in renders
 * in Java (gl/com/alnolix/gl/v3_0_0), so this library only has to load: it reports the JNI version it needs
 * (JNI_VERSION_1_8).
 */
int JNI_OnLoad(void *vm, void *reserved)
{
	return 0x00010008;
}
