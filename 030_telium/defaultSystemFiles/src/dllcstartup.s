@ Start-up object of a Telium DLL: the DLL entry jumps to the DLL's GetProcAddr().
	.text
	.global	cstartup
cstartup:
	b	GetProcAddr
