package com.netease.avg.sdk.bean;

public class GameVoteParams {
}
