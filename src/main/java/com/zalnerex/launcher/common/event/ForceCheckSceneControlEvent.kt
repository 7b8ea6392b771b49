package com.zalnerex.launcher.common.event

/** Scene control must be checked again now. */
class ForceCheckSceneControlEvent
