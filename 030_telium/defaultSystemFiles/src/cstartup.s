@ Start-up object of a Telium application: the program entry jumps to the application's entry().
	.text
	.global	cstartup
cstartup:
	b	entry
