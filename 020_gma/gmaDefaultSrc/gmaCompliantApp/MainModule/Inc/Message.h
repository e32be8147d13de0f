#ifndef MESSAGE_H
#define MESSAGE_H

/* Handles the messages the GMA sends to the application. */
int processGmaMessages(void);

#endif
