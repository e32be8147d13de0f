@ Random value for the stack guard: returns the guard value already set.
	.text
	.global	__ing_getRand_dateXORSerial
__ing_getRand_dateXORSerial:
	ldr	r0, =__stack_chk_guard
	ldr	r0, [r0]
	bx	lr
