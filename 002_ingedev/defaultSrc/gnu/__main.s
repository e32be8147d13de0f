@ Start-up code of the module (gnu toolchain): calls the entry point of the application.
	.global __main
__main:
	b ApplicationMain
