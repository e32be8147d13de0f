@ Start-up code of the module (arm toolchain): calls the entry point of the application.
	.global __main
__main:
	b ApplicationMain
